/*
 * Row-cell binder that writes a JanusAppData's event text into a TextView.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

public final class JanusAppEventNameBinder implements ViewBinder {

	/**
	 * Creates a new instance.
	 * 
	 */
	public JanusAppEventNameBinder() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bind(View v, Object item, int position) {
		// Each call overwrites the text, so a recycled view never keeps a previous row's value. An
		// item that is not a JanusAppData throws ClassCastException.
		JanusAppData event = (JanusAppData) item;
		TextView txtv = (TextView) v;
		txtv.setText(event.getEvent());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void bound(View v) {
		TextView txtv = (TextView) v;
	}
}
