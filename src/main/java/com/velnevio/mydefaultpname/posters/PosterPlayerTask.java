package com.velnevio.mydefaultpname.posters;

import player.PlayerAction;

/**
 * Task that runs one of the PosterPlayerService's actions.
 */
public final class PosterPlayerTask implements PlayerAction {

	/**
	 * A defined task to be performed.
	 */
	public final int action;
	
	/**
	 * The target service.
	 */
	public final PosterPlayerService service;

	/**
	 * Defines a new Task to execute for a PosterPlayerService.
	 * 
	 * @param service The target service.
	 * @param actionConstant The action that will be taken.
	 */
	public PosterPlayerTask(PosterPlayerService service, int actionConstant) {
		action = actionConstant;
		this.service = service;
	}

	/**
	 * Run the target action on the stored service.
	 */
	@Override
	public void performAction() {
		// 0 starts playback once prepared and 1 marks the service prepared. Any other value
		// replays on completion.
		switch (action) {
			case 0:	 PosterPlayerService.startOnPrepared(service);
					 break;
				
			case 1:	 PosterPlayerService.markPrepared(service);
					 break;
					
			default: PosterPlayerService.replayOnCompletion(service);
		}
	}
}
