/*
 * Each direct task becomes one Message whose callback is a ScheduledRunnable, delayed by the
 * requested time. Workers come from HandlerWorker with async enabled, so both paths send
 * asynchronous messages.
 */
package app.rx;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/** {@link Scheduler} implementation which posts asynchronous messages to a {@link Handler}. */
final class HandlerScheduler extends Scheduler {

  private final Handler handler;

  HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // The wrapper is both the Message callback and the returned Disposable, so disposing it
    // removes the pending post from this handler.
    ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduledRunnable);
    // Asynchronous messages are not held back by synchronization barriers on the looper.
    message.setAsynchronous(true);
    // The delay is converted to milliseconds, e.g. 2 SECONDS becomes 2000. No obj token is set, so
    // only the returned Disposable can cancel this task.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduledRunnable;
  }

  @Override public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler, true);
  }
}
