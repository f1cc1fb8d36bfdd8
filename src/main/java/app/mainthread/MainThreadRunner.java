/*
 * Pairs a serial executor built over a caller-supplied ExecutorService with a main-looper Handler.
 * execute() feeds the serial executor, while getMainExecutor() returns an adapter that posts
 * through mainHandler.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/// Runs tasks on a serial executor and provides an executor for the main thread.
public final class MainThreadRunner {
	/**
	 * Package-private so MainThreadExecutor can post through it.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Passing this during field initialization works because mainHandler is declared above and is
	 * already set, and the adapter only stores the reference.
	 */
	private final Executor mainExecutor = new MainThreadExecutor(this);
	private final SerialExecutor serialRunner;

	public MainThreadRunner(ExecutorService executorService) {
		serialRunner = new SerialExecutor(executorService);
	}

	public final void execute(Runnable task) {
		serialRunner.execute(task);
	}

	public final Executor getMainExecutor() {
		return this.mainExecutor;
	}

	public final SerialExecutor getSerialExecutor() {
		return this.serialRunner;
	}
}
