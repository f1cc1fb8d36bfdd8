package com.velnevio.mydefaultpname.presentations;

/**
 * Runs after the presentation screen is laid out and scrolls its content back to the top.
 */
final class ScrollPostRunnable implements Runnable {

	private final PresentationDisplayActivity activity;

	ScrollPostRunnable(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollview.scrollTo(0, 0);
	}
}
