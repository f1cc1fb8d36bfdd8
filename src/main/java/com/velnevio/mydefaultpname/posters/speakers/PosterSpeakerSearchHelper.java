package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;

import app.session.SessionState;

/**
 * The poster speakers of one conference: each is read from the presenter fields of a poster.
 */
public class PosterSpeakerSearchHelper {

	private final PosterRepository posterRepository;

	private final Conference conference;

	public PosterSpeakerSearchHelper(Context context, Conference conference) {
		this.posterRepository = new PosterRepository(context);
		this.conference = conference;
	}

	/**
	 * The speaker whose harvester presenter id is given, read from the first of its posters in
	 * this conference's event, or null when no poster has that presenter.
	 */
	public PosterSpeaker findById(String harvPresenterID) {
		SessionState state = new SessionState();
		state.putLabel("posterPresenterID", harvPresenterID);
		state.putLabel("appEventID", conference.getEventId());
		PosterData poster = posterRepository.findPoster(state);
		if (poster == null) {
			return null;
		}
		return new PosterSpeaker(poster, conference);
	}

	/**
	 * Stores the speaker's poster as it is now.
	 */
	public void save(PosterSpeaker speaker) {
		posterRepository.savePoster(speaker.getPresenter());
	}
}
