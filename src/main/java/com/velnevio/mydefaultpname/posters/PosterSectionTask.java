package com.velnevio.mydefaultpname.posters;

import android.view.View;

import app.binding.ViewBinder;

/**
 * Audio binder of a poster row: the audio icon shows only for posters that have audio.
 */
final class PosterSectionTask implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		view.setVisibility(((PosterData) data).hasAudio() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bound(View view) {
	}
}
