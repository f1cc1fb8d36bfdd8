package com.velnevio.mydefaultpname.posters;

import android.os.AsyncTask;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Started when the poster screen opens: fetches the full poster image (in the account's poster
 * quality) into the image cache in the background, so the poster viewer can show it at once.
 */
final class PosterDetailsLoader extends AsyncTask<Void, Void, Void> {

	private final PosterDisplayActivity activity;

	PosterDetailsLoader(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (!isCancelled() && activity.poster != null) {
			activity.poster.downloadPoster(EventScribeApplication.getAccountDetails());
		}
		return null;
	}
}
