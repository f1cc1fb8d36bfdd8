package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import audio.SlideAudioCompletedEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Announces that the audio of the slide at the given position has played to its end. Kind 0 is
 * the first load attempt, kind 1 the retry.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	private final int position;
	private final int kind;

	CompletionListener(int position, int kind) {
		this.position = position;
		this.kind = kind;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		EventBus.getDefault().post(new SlideAudioCompletedEvent(position));
	}
}
