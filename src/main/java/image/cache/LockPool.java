package image.cache;

import android.util.DisplayMetrics;

import java.util.ArrayDeque;
import java.util.Queue;

final class LockPool {

  // Holds either a queue of pooled lock holders or the display metrics, depending on the constructor used.
  private final Object pool;

  public LockPool() {
    pool = new ArrayDeque<>();
  }

  public LockPool(DisplayMetrics displayMetrics) {
    this.pool = displayMetrics;
  }

  /**
   * The current width.
   */
  public final int getWidth() {
    // Valid only when built with DisplayMetrics; otherwise this cast throws ClassCastException.
    return ((DisplayMetrics) pool).widthPixels;
  }

  /**
   * The height
   */
  public final int getHeight() {
    return ((DisplayMetrics) pool).heightPixels;
  }

  final LockHolder acquire() {
    LockHolder result;
    // Valid only for the no-arg constructor; the queue is shared, so access is synchronized.
    synchronized ((Queue) pool) {
      result = (LockHolder) ((Queue) pool).poll();
    }
    // Empty pool: create a new holder rather than wait.
    if (result == null) {
      result = new LockHolder();
    }
    return result;
  }

  final void release(LockHolder lockHolder) {
    synchronized ((Queue) pool) {
      // At most 10 holders are kept; extra ones are simply dropped.
      if (((Queue) pool).size() < 10) {
        ((Queue) pool).offer(lockHolder);
      }
    }
  }
}
