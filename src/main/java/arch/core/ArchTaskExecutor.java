/*
 * Process-wide singleton that forwards main-thread posting, disk-IO execution and main-thread
 * checks to one DefaultTaskExecutor. The static IO executor routes back through the singleton, so
 * both entry points reach the same thread pool.
 */
package arch.core;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Management class that executes operations on the main and background (disk io)
 * threads.
 */
public final class ArchTaskExecutor extends TaskExecutor {
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile ArchTaskExecutor instance;
	/**
	 * Created when the class loads, but it only resolves the singleton when a task is executed.
	 */
	private static final Executor ioExecutor = new BackgroundExecutor();
	/**
	 * One delegate per singleton, so its four-thread pool and lazily created main Handler are
	 * shared process-wide.
	 */
	private DefaultTaskExecutor delegate = new DefaultTaskExecutor();

	private ArchTaskExecutor() {
	}

	public static ArchTaskExecutor getInstance() {
		// The fast path reads without locking; the second check inside the lock stops two racing
		// threads from each creating an instance.
		if (instance != null) {
			return instance;
		} else {
			synchronized (ArchTaskExecutor.class) {
				if (instance == null) {
					instance = new ArchTaskExecutor();
				}

				return instance;
			}
		}
	}

	public static Executor getIOThreadExecutor() {
		return ioExecutor;
	}

	public final void postToMainThread(Runnable r) {
		delegate.postToMainThread(r);
	}

	public final void executeOnDiskIO(Runnable r) {
		delegate.executeOnDiskIO(r);
	}

	public final boolean isMainThread() {
		return delegate.isMainThread();
	}
}
