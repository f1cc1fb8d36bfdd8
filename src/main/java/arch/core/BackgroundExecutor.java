/*
 * Executor that hands every task to the ArchTaskExecutor singleton's disk-IO pool, looking the
 * singleton up on each call.
 */
package arch.core;

import java.util.concurrent.Executor;

final class BackgroundExecutor implements Executor {
	public BackgroundExecutor() {
	}

	@Override
	public final void execute(Runnable r) {
		ArchTaskExecutor.getInstance().executeOnDiskIO(r);
	}

}
