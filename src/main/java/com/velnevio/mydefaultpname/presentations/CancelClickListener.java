package com.velnevio.mydefaultpname.presentations;

import audio.PlayRequestEvent;
import player.PlayerAction;

/**
 * A play request that came before the audio was prepared: starts playback once it is.
 */
final class CancelClickListener implements PlayerAction {
	private final PresentationPlayerService service;
	private final PlayRequestEvent event;

	CancelClickListener(PresentationPlayerService service, PlayRequestEvent event) {
		this.service = service;
		this.event = event;
	}

	@Override
	public void performAction() {
		PresentationPlayerService.resumePlayback(service);
	}
}
