/*
 * Background task shared by two kinds of fragment; mode selects the branch in every callback. For
 * a TaskFragment, it calls startConnectionTest before the work, checkNetworkConnection in the
 * background and showConnectionTestResult afterwards, all on the callbacks activity, and keeps the
 * running flag in step. For a list fragment, it shows the loading view and runs filterItems off
 * the main thread. Unless the task was cancelled, it then shows the result, restores the saved
 * list position, rebuilds the side index if loading is set, and swaps the loading view back for
 * the list.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import java.util.List;

// Mode 0 runs the settings task of a TaskFragment, any other mode filters a BaseListFragment.
final class CallbackTask extends AsyncTask
{
	public int mode;
	final Fragment fragment;
	
	public CallbackTask(TaskFragment fragment)
	{
		this(fragment, 0);
	}

	public CallbackTask(Fragment fragment2, int mode)
	{
		super();
		this.mode = mode;
		this.fragment = fragment2;
	}

	@Override
	protected final Object doInBackground(Object[] o)
	{
		switch(mode){
		// Casting callbacks to SettingsActivity means a TaskFragment only works inside that
		// activity.
		case 0:
			((SettingsActivity) ((TaskFragment)fragment).callbacks).checkNetworkConnection();
			return null;
		default:
			CharSequence[] params = (CharSequence[]) o;
			// A pass cancelled before it starts skips filtering and returns null.
			if (!isCancelled()) {
				return ((BaseListFragment) fragment).filterItems(params[0]);
			}
			return null;
		}
	}

	@Override
	protected final void onCancelled() {
		switch (mode){
		case 0:
			TaskFragment fragment = (TaskFragment)this.fragment;
			fragment.callbacks.getClass();
			fragment.running = false;
			break;
		default:
			super.onCancelled();
		}
	}

	@Override
	protected final void onPostExecute(Object o)
	{
		switch (mode){
		case 0:
			TaskFragment fragment = (TaskFragment)this.fragment;
			((SettingsActivity) fragment.callbacks).showConnectionTestResult();
			fragment.running = false;
			break;
		default:
			List<Object> filteredItems = (List<Object>)o;
			if (!isCancelled())
			{
				// A null result skips showItems but still restores the position and hides the
				// loading view.
				if (filteredItems != null)
				{
					BaseListFragment fragment2 = (BaseListFragment) this.fragment;
					fragment2.showItems(filteredItems);
					fragment2.getListView().setOnScrollListener(fragment2.imageLoader.getLoaderConfig());
				}
				BaseListFragment fragment2 = ((BaseListFragment) this.fragment);
				if (fragment2.savedListState != null)
				{
					fragment2.getListView().onRestoreInstanceState(fragment2.savedListState);
					// Cleared after one use so that later passes keep the user's current position.
					fragment2.savedListState = null;
				}

				if (fragment2.loading)
				{
					fragment2.buildSideIndex();
				}

				fragment2.findView(R.id.loading).setVisibility(View.GONE);
				fragment2.findView(android.R.id.list).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		switch (mode){
		case 0:
			TaskFragment fragment = (TaskFragment)this.fragment;
			((SettingsActivity) fragment.callbacks).startConnectionTest();
			fragment.running = true;
			break;
		default:
			BaseListFragment fragment2 = (BaseListFragment) this.fragment;
			// Runs on the main thread before the background work, so the list stays hidden while
			// filtering.
			fragment2.findView(R.id.loading).setVisibility(View.VISIBLE);
			fragment2.findView(android.R.id.list).setVisibility(View.GONE);
			if (fragment2.hasSideIndex()) {
				BaseListFragment.hideSideIndex(fragment2);
			}
		}
	}

	@Override
	protected final void onProgressUpdate(Object values[])
	{
		switch(mode){
		case 0:
			TaskCallbacks callbacks = ((TaskFragment)fragment).callbacks;
			((Integer[])values)[0].intValue();
			callbacks.getClass();
			break;
		default:
			super.onProgressUpdate(values);
		}
	}
}
