/*
 * Executor adapter that posts each task to the owning MainThreadRunner's main-looper Handler, so
 * tasks run later on the main thread in posting order.
 */
package app.mainthread;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
	final MainThreadRunner runner;

	MainThreadExecutor(MainThreadRunner mainThreadRunner) {
		runner = mainThreadRunner;
	}

	@Override
	public final void execute(Runnable r) {
		runner.mainHandler.post(r);
	}
}
