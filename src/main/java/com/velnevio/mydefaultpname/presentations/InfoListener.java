package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import app.log.Logger;

/**
 * Logs the player's info messages of a slide's audio; kind 0 is the first load attempt, kind 1 the
 * retry. The messages are not handled.
 */
final class InfoListener implements MediaPlayer.OnInfoListener {
	private final int kind;

	InfoListener(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Logger.logInfo("audio info (attempt %d): %d %d", kind, what, extra);
		return false;
	}
}
