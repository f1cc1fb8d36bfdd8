package app.rx;

import io.reactivex.rxjava3.core.Scheduler;
import app.ui.TaskCallable;

/**
 * {@link Scheduler}s pointing to application's main thread of execution.
 */
public abstract class MainThreadSchedulers {

  static {
    // Id 4 returns MainThreadHolder's scheduler, so both getters here hand out the same instance.
    TaskCallable callable = new TaskCallable(4);
    Scheduler scheduler;
    try {
      scheduler = (Scheduler) callable.call();
      // A null result fails class initialization instead of leaving the field null.
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable ex) {
      // Any failure is rethrown, so this class fails to load rather than running without a
      // scheduler.
      throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(ex);
    }
    mainScheduler = scheduler;
  }

  private static final Scheduler mainScheduler;

  /**
   * Provides {@link Scheduler} pointing to application's main thread of execution.
   * 
   * @return {@link Scheduler} pointing to application's main thread of execution.
   */
  public static Scheduler getMainThreadScheduler() {
    Scheduler s = mainScheduler;
    if (s == null) {
      throw new NullPointerException("scheduler == null");
    }
    return s;
  }

  /**
   * Provides {@link Scheduler} pointing to application's main thread of execution.
   *
   * @return {@link Scheduler} pointing to application's main thread of execution.
   */
  public static Scheduler getMainScheduler() {
    return MainThreadHolder.mainScheduler;
  }

}
