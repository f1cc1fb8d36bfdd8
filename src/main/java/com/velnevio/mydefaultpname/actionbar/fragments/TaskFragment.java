/*
 * Retained fragment that runs the connection test task once for its host activity, which must
 * implement TaskCallbacks. onAttach refreshes the callbacks on each attach, so a retained instance
 * reports to the current activity.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class TaskFragment extends Fragment
{
	TaskCallbacks callbacks;
	private CallbackTask task;
	boolean running;

	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		if (!(activity instanceof TaskCallbacks))
		{
			throw new IllegalStateException("Activity must implement the TaskCallbacks interface.");
		}

		this.callbacks = (TaskCallbacks) activity;
	}

	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setRetainInstance(true);

		// running blocks a second test from starting while one is still in progress.
		if (!running) {
			this.task = new CallbackTask(this);
			this.task.execute(new Void[0]);
			running = true;
		}
	}

	public final void onStart()
	{
		super.onStart();
	}

	public final void onResume()
	{
		super.onResume();
	}

	public final void onPause()
	{
		super.onPause();
	}

	public final void onStop()
	{
		super.onStop();
	}

	public final void onDestroy() {
		super.onDestroy();

		if(running)
		{
			// cancel(false) lets a check that has already started finish, but onCancelled then
			// runs instead of onPostExecute.
			task.cancel(false);
			task = null;
			running = false;
		}
	}

	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
}
