package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import app.log.Logger;

/**
 * Logs an error of the player while it loads a slide's audio; kind 0 is the first load attempt,
 * kind 1 the retry. Returning false lets the player report completion as well.
 */
final class BannerController implements MediaPlayer.OnErrorListener {
	private final int kind;

	BannerController(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.logWarning("audio error (attempt %d): %d %d", kind, what, extra);
		return false;
	}
}
