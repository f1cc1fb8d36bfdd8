/*
 * Background filter task shared by a recycler activity and a recycler fragment, with taskType
 * choosing which: 0 casts the target to BaseRecyclerActivity, any other value to
 * DagBaseRecyclerFragment. onPreExecute resets the views or shows the loading view, doInBackground
 * calls the target's filterItems with the first argument, and onPostExecute hands the result back,
 * restores saved list and side-index state, and shows the list again.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class SwitchedAsyncTask extends AsyncTask {
	
	public final int taskType;
	final Object target;
	
	public SwitchedAsyncTask(Object activity, int taskType) {
		this.taskType = taskType;
		this.target = activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] args) {
		switch (taskType) {
			case 0:
				CharSequence[] cs = (CharSequence[])args;
				// A task cancelled before it starts filtering returns null without calling
				// filterItems.
				if (!isCancelled()) {
					BaseRecyclerActivity act = (BaseRecyclerActivity)target;
					return act.filterItems(cs[0]);
				}
				break;
			default:
				CharSequence[] ch = (CharSequence[])args;
				if (!isCancelled()) {
					DagBaseRecyclerFragment frag = (DagBaseRecyclerFragment)target;
					return (frag).filterItems(ch[0]);
				}
				break;
		}
		
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object obj) {
		switch (taskType) {
			case 0:
				List li = (List)obj;
				if (!isCancelled()) {
					
					// A null result skips delivery and the scroll listener, but saved state is
					// still restored and the side index rebuilt.
					if (li != null) {
						BaseRecyclerActivity droid = (BaseRecyclerActivity)target;
						droid.onDataLoaded(li);
						// update the scroll indicator
						droid.recyclerView.addOnScrollListener(droid.analytics.getScrollListener());
					}
					BaseRecyclerActivity act = (BaseRecyclerActivity)target;
					// Saved list state is restored after the new data is delivered, so the
					// position applies to the loaded items.
					if (act.savedListState != null) {
						act.getAdapter().onRestoreInstanceState(act.savedListState);
						BaseRecyclerActivity.restoreSideIndex(act);
					}
					act.buildSideIndex();
				}
				break;
			default:
				if (!isCancelled()) {
					if (obj != null) {
						DagBaseRecyclerFragment i = (DagBaseRecyclerFragment)target;
						i.onItemsLoaded(obj);
						i.recyclerView.addOnScrollListener(i.component.getScrollListener());
					}
					DagBaseRecyclerFragment dbi = (DagBaseRecyclerFragment)target;
					if (dbi.savedListState != null) {
						dbi.getAdapter().onRestoreInstanceState(dbi.savedListState);
						DagBaseRecyclerFragment.restoreSideIndex((DagBaseRecyclerFragment)target);
					}
					DagBaseRecyclerFragment dbf = (DagBaseRecyclerFragment)target;
					// The fragment path ends by hiding the loading view and showing the list,
					// undoing what onPreExecute did.
					dbf.loading.setVisibility(View.GONE);
					dbf.recyclerView.setVisibility(View.VISIBLE);
				}
			break;
		}
	}
	
	@Override
	protected final void onPreExecute() {
		switch (taskType) {
			case 0:
				((BaseRecyclerActivity)target).resetViews();
				break;
			default:
				DagBaseRecyclerFragment dbi = (DagBaseRecyclerFragment)target;
				dbi.loading.setVisibility(View.VISIBLE);
				dbi.recyclerView.setVisibility(View.GONE);
				break;
		}
	}
}
