package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Asynchronously filters the views of {@link BaseSearchActivity}
 *
 */
final class FilterTask extends AsyncTask<CharSequence, Void, List<HashMap<String, String>>> {

	private WeakReference activityRef;

	// PUBLIC METHODS
	// ..............

	@Override
	protected final List<HashMap<String, String>> doInBackground(
			CharSequence... params) {

		// Start the actual filtering
		BaseSearchActivity act = (BaseSearchActivity) activityRef.get();
		// Once the activity has been collected, get() returns
		// null and no filtering is done.
		return (!isCancelled() && act != null) ? act.filterItems(params[0]) : null;
	}

	@Override
	protected final void onPostExecute(List<HashMap<String, String>> items) {

		BaseSearchActivity act = (BaseSearchActivity) activityRef.get();

		if (!isCancelled() && act != null) {

			// If we got a hit, show them.
			if (items != null) {
				act.showResults(items);
				// The scroll listener is set again after each result list is shown.
				act.getListView().setOnScrollListener(act.analytics.getLoaderConfig());
			}

			// If this was accessed because of lifecycle activity, restore the
			// listView
			if ((act).savedListState != null) {
				// Saved list state is restored once and then cleared so later filters do not jump
				// back to it.
				act.getListView().onRestoreInstanceState((act).savedListState);
				(act).savedListState = null;
			}

			// Update the side index.
			act.populateSideIndex();
		}
	}

	@Override
	protected final void onPreExecute() {
		((BaseSearchActivity) activityRef.get()).showLoading();
	}

	// CONSTRUCTOR
	// ...........
	FilterTask(BaseSearchActivity act) {
		activityRef = new WeakReference(act);
	}
}
