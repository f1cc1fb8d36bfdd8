/*
 * Runnable that DelayedWorkTracker posts; when it runs it logs the spec id and passes the spec to
 * the tracker's scheduler.
 */
package delayed;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

final class ScheduleWorkTask implements Runnable {
    final DelayedWorkTracker owner;
    final WorkSpec workSpec;

    ScheduleWorkTask(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.owner = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + this.workSpec.id);
        this.owner.scheduler.schedule(this.workSpec);
    }
}
