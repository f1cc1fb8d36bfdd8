package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;
import items.SpeakerItem;
import app.model.ListHolder;

import java.util.List;

/**
 * A class to load speakers for the given Poster.
 */
/* package */ final class PosterShowLoadTask extends AsyncTaskCoroutine {

	/**
	 * The {@link PosterShowActivity} being utilized.
	 */
	final PosterShowActivity activity;

	/**
	 * The speakers of this poster.
	 */
	final ListHolder speakers;

	/**
	 * Used to load a background task to retrieve the speaker, as necessary.
	 * 
	 * @param activity The poster activity being viewed by the user.
	 * @param speakers The speaker data to retrieve.
	 */
	PosterShowLoadTask(PosterShowActivity activity, ListHolder speakers) {
		super();
		this.activity = activity;
		this.speakers = speakers;
	}

	/**
	 * Only the last speaker's value is kept. With no speakers the result is "".
	 */
	@Override
	public Object doInBackground(Object[] arg0) {
		String value = "";

		// Keeps the value of the last speaker item.
		for (SpeakerItem item : (List<SpeakerItem>) speakers.getItems()) {
			value = String.valueOf(item.value);
		}

		return value;
	}

	@Override
	public void onPostExecute(Object resultObject) {
		String result = (String) resultObject;
		// Display header for the speakers.
		if (result == null || result.isEmpty() || !activity.bookmarked) {
			activity.speakerLabel.setVisibility(View.GONE);
		} else {
			activity.speakerLabel.setVisibility(View.VISIBLE);
		}
		activity.speakerText.setText(result);
	}

	/**
	 * Sets the label visibility from the bookmark state before loading. onPostExecute may hide it
	 * again once the result is known.
	 */
	@Override
	public void onPreExecute() {
		// Display header for the speakers.
		if (activity.bookmarked) {
			activity.speakerLabel.setVisibility(View.VISIBLE);
		} else {
			activity.speakerLabel.setVisibility(View.GONE);
		}
	}
}
