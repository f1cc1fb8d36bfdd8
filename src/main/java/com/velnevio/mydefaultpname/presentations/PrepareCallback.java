package com.velnevio.mydefaultpname.presentations;

import player.PlayerAction;

/**
 * Runs when the audio of a slide is prepared: marks the service prepared and announces the slide.
 * Kind 0 is the first load attempt, kind 1 the retry.
 */
final class PrepareCallback implements PlayerAction {
	private final PresentationPlayerService service;
	private final int position;
	private final int kind;

	PrepareCallback(PresentationPlayerService service, int position, int kind) {
		this.service = service;
		this.position = position;
		this.kind = kind;
	}

	@Override
	public void performAction() {
		if (kind == 0) {
			PresentationPlayerService.notifySlideChanged(service, position);
		} else {
			PresentationPlayerService.notifySlideSelected(service, position);
		}
	}
}
