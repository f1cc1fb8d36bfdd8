package app.rx;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/** {@link Worker} implementation for {@link Handler}-based scheduler implementation. */
final class HandlerWorker extends Scheduler.Worker {

  private final Handler handler;
  private final boolean async;

  private volatile boolean disposed;

  /**
   * When async is true, every message is marked asynchronous and is not held back by synchronous
   * barriers.
   */
  HandlerWorker(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // Fast-path: Worker has already been disposed.
    if (disposed) {
      return EmptyDisposable.INSTANCE;
    }

    ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduledRunnable);
    message.obj = this; // Used as token for batch disposal of this worker's runnables.

    // Mark the message asynchronous if requested.
    if (async) {
      message.setAsynchronous(true);
    }

    // The delay is truncated to whole milliseconds, e.g. 500 microseconds is sent with no delay.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    // Re-check disposed state for removing in case dispose was called reentrantly.
    if (disposed) {
      handler.removeCallbacks(scheduledRunnable);
      return EmptyDisposable.INSTANCE;
    }

    // Disposing the returned runnable cancels only this task; disposing the worker cancels all of
    // them.
    return scheduledRunnable;
  }

  @Override public void dispose() {
    // The flag is set before removal, so a schedule call running concurrently sees it in its
    // re-check and removes its own message.
    disposed = true;

    // Removes all callbacks scheduled on the target Handler using this worker as token.
    handler.removeCallbacksAndMessages(this);
  }

  @Override public boolean isDisposed() {
    return disposed;
  }
}
