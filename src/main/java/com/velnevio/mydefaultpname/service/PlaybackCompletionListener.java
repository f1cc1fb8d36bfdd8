/*
 * Completion callback that releases the finished player and stops the IntroAudioService it was
 * built for, which leads to that service's onDestroy.
 */
package com.velnevio.mydefaultpname.service;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final IntroAudioService service;

	PlaybackCompletionListener(IntroAudioService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
		service.stopSelf();
	}
}
