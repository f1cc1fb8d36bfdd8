/*
 * Pairs a reentrant lock with an int counter, and LockPool recycles these holders.
 */
package image.cache;

import java.util.concurrent.locks.ReentrantLock;

final class LockHolder {
  final ReentrantLock lock = new ReentrantLock();
  int size;
}
