/*
 * Fills this network task's URL queue with the images of every poster stored for the conference's
 * event. For each poster it adds the thumbnail when the poster reports a bitmap, the presenter
 * photo when a photo file name is set, and one URL per badge parsed from the poster's JSON badge
 * field.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.google.gson.Gson;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import java.util.List;

/**
 * Enqueues images of posters for downloading.
 */
public final class PosterImagePrefetchTask extends BaseNetworkTask {

	/**
	 * @param conf The conference to download posters for.
	 */
	public PosterImagePrefetchTask(Conference conf) {
		super(conf);
	}
	
	public PosterImagePrefetchTask(Conference conf, NetworkTask listener) {
		super(conf, listener);
	}

	@Override
	public void fillQueue() {
		AppUserRepository<PosterData> repo = new PosterRepository(EventScribeApplication.getInstance());

		SessionState state = new SessionState();
		// Only the event id narrows the query, so posters of every track and date are prefetched.
		state.putLabel("appEventID", conference.getEventId());
		
		List<PosterData> posters = repo.query(state);

		for (PosterData poster : posters) {
			// Add poster thumbnail image.
			if (poster.bmpExists()) {
				// This is the same size resource that PosterListItem.getIconUrl uses, so the
				// prefetched thumbnail URL matches the one the list asks for later.
				String res = EventScribeApplication.getInstance().getResources()
						.getString(R.string.thumbnail_poster_size);
				queueUrl(poster.getThumbnailURL(res));
			}

			// The speaker wrapper builds the photo URL from the poster together with the
			// conference.
			PosterSpeaker pSpeaker = new PosterSpeaker(poster, conference);

			// Add photo.
			if (AppHelper.hasText(poster.getPresenterPhotoFileName())) {
				queueUrl(pSpeaker.getPhotoUrl());
			}

			// Add badges.
			if (AppHelper.hasText(poster.getBadges())) {
				// The badge field must be JSON in the shape of Badges. Gson throws on malformed
				// text, and that ends fillQueue for the posters still left.
				Badges badges = new Gson().fromJson(poster.getBadges(), Badges.class);
				List<Badge> badgeList = badges.getBadges();
				for (int j = 0; j < badgeList.size(); j++) {
					Badge thisBadge = badgeList.get(j);
					queueUrl(thisBadge.getBadgeUrl());
				}
			}
		}
	}

}
