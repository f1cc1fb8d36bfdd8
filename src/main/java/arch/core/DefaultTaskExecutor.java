/*
 * Backs the task executor with a fixed pool of four disk-IO threads from DiskIoThreadFactory and a
 * main-thread Handler created on the first post. The handler is made asynchronous where possible,
 * so posted tasks skip synchronization barriers. isMainThread compares the current thread with the
 * main looper's thread.
 */
package arch.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends TaskExecutor {
	private final Object lock = new Object();
	private final ExecutorService diskIO = Executors.newFixedThreadPool(4, new DiskIoThreadFactory());
	/**
	 * Volatile for the double-checked creation in postToMainThread; it stays null until the first
	 * post.
	 */
	private volatile Handler mainThreadHandler;

	private static Handler createAsyncHandler(Looper looper) {
		// From API 28 onward, Handler.createAsync is public.
		if (Build.VERSION.SDK_INT >= 28) {
			return Handler.createAsync(looper);
		}
		// Before API 28 the async constructor is hidden; fall back to a plain handler if it can't be used.
		try {
			// On earlier releases the (Looper, Callback, boolean) constructor is reached by
			// reflection, and TRUE requests asynchronous messages.
			return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (NoSuchMethodException e) {
			return new Handler(looper);
		} catch (InvocationTargetException e) {
		}
		return new Handler(looper);
	}

	public final void postToMainThread(Runnable r) {
		// Check, lock, then check again: only the first caller builds the handler, and later calls
		// skip the lock.
		if (this.mainThreadHandler == null) {
			synchronized (this.lock) {
				if (this.mainThreadHandler == null) {
					this.mainThreadHandler = createAsyncHandler(Looper.getMainLooper());
				}
			}
		}

		this.mainThreadHandler.post(r);
	}

	public final void executeOnDiskIO(Runnable r) {
		// When all four threads are busy, further tasks wait in the pool's queue.
		this.diskIO.execute(r);
	}

	public final boolean isMainThread() {
		// Works from any thread, including threads with no Looper of their own.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
}
