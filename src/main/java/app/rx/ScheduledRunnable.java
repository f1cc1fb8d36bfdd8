/*
 * Wraps a task so it can be posted to a Handler and cancelled. dispose removes any pending post of
 * this wrapper, and run forwards a thrown error to RxJava's global error handler instead of
 * letting it escape onto the handler thread.
 */
package app.rx;

import android.os.Handler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;

final class ScheduledRunnable implements Runnable, Disposable {

  private final Handler handler;
  private final Runnable runnable;

  private volatile boolean disposed; // Tracked solely for isDisposed().

  ScheduledRunnable(Handler handler, Runnable runnable) {
    this.handler = handler;
    this.runnable = runnable;
  }

  @Override public void dispose() {
    // Removal only affects a post that has not yet run; a task already running keeps going.
    handler.removeCallbacks(this);
    disposed = true;
  }

  @Override public void run() {
    try {
      runnable.run();
    } catch (Throwable t) {
      RxJavaPlugins.onError(t);
    }
  }

  @Override public boolean isDisposed() {
    return disposed;
  }
}
