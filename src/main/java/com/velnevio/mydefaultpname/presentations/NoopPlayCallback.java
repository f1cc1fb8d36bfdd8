package com.velnevio.mydefaultpname.presentations;

import player.PlayerAction;

/**
 * Queued for a pause request that came while nothing played; it does nothing when the audio is
 * prepared.
 */
final class NoopPlayCallback implements PlayerAction {

	@Override
	public void performAction() {
	}
}
