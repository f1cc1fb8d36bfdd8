/*
 * Mirrors favorites sync into locally stored posters. markFavorites finds the posters of the
 * configuration's event whose ids are in the given array, sets their bookmark for the conference
 * account, and saves each one. clearFavorites unsets the bookmark on stored posters. Both methods
 * share the one repository field.
 */
package com.velnevio.mydefaultpname.posters;

import app.favorites.FavoriteSync;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import app.session.SessionState;

import java.util.Arrays;
import java.util.List;

/**
 * A class that represents a listener to update Poster bookmarks.
 */
public final class PosterBookmarkListener implements FavoriteSync {

	/**
	 *  The poster repository.
	 */
	PosterRepository posterRepository =
			new PosterRepository(EventScribeApplication.getInstance());

	@Override
	public void applyFavorites(String configId, FavoriteData[] favorites) {
		// Do nothing.
	}

	@Override
	public void markFavorites(String configId, String[] posterIds) {
		Conference conf = Conference.getConference(configId);
		SessionState state = new SessionState();
		state.putLabel("appEventID", conf.getEventId());
		state.putList("posterID", Arrays.asList(posterIds));
		// The query matches both the event id and the poster id list, so an id with no stored
		// poster is skipped without error.
		List<PosterData> posters = posterRepository.findPosters(state);
		for (PosterData posterData : posters) {
			posterData.toggleBookmark(conf.getAccount(), true);
			posterRepository.savePoster(posterData);
		}
	}

	@Override
	public void clearFavorites(String configId) {
		Conference conf = Conference.getConference(configId);
		// This list is not narrowed by event id, unlike markFavorites, so every poster in the
		// repository is unbookmarked for this account.
		List<PosterData> posters = posterRepository.findAllPosters();
		for (PosterData posterData : posters) {
			posterData.toggleBookmark(conf.getAccount(), false);
			posterRepository.savePoster(posterData);
		}
	}
	
}
