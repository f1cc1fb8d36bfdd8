package com.velnevio.mydefaultpname.background;

/**
 * A {@link SyncJob} that does nothing.
 */
final class NoOpJob implements SyncJob {

	@Override
	public final void run() {
		//Nothing!
	}

	@Override
	public final boolean isDue() {
		// Never due, so a scheduler that checks isDue first never runs it.
		return false;
	}
}
