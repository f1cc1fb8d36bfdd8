/*
 * Delays handing work specs to a scheduler until each spec's next run time. Each spec id maps to
 * at most one pending ScheduleWorkTask posted on the helper, and schedule or cancel first removes
 * and cancels any earlier task for that id.
 */
package delayed;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

import app.intents.ContactHelper;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;

public final class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final Scheduler scheduler;
    private final ContactHelper executor;
    private final HashMap runnables;

    public DelayedWorkTracker(Scheduler scheduler, ContactHelper contactHelper) {
        this.scheduler = scheduler;
        this.executor = contactHelper;
        this.runnables = new HashMap();
    }

    public final void schedule(WorkSpec workSpec) {
        HashMap hashMap = this.runnables;
        Runnable runnable = (Runnable) hashMap.remove(workSpec.id);
        ContactHelper contactHelper = this.executor;
        // Cancelling the earlier task first means a rescheduled spec fires once, at its new time,
        // rather than twice.
        if (runnable != null) {
            contactHelper.cancelCallbacks(runnable);
        }
        Runnable scheduleWorkTask = new ScheduleWorkTask(this, workSpec);
        hashMap.put(workSpec.id, scheduleWorkTask);
        // The delay is next run time minus now: a run time of 10000 ms with now at 9000 ms posts
        // with 1000 ms; a past run time gives a negative delay.
        contactHelper.postDelayed(scheduleWorkTask, workSpec.calculateNextRunTime() - System.currentTimeMillis());
    }

    public final void cancel(String str) {
        Runnable runnable = (Runnable) this.runnables.remove(str);
        if (runnable != null) {
            this.executor.cancelCallbacks(runnable);
        }
    }
}
