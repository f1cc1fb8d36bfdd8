package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import app.binding.ViewBinder;

/**
 * Audio binder of a presentation row: the audio icon shows only when the presentation has audio
 * that the account may play (Presentation.hasAudio keeps the access level and unlock code checks).
 */
public class PresentationAudioBinder implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		PresentationData presentationData = (PresentationData) data;
		if (presentationData.getId() == null) {
			view.setVisibility(View.GONE);
			return;
		}
		Presentation presentation = new Presentation(presentationData, presentationData.getAppEventID());
		boolean audio = presentation.hasAudio(false, presentationData) || presentation.hasAudio(true, presentationData);
		view.setVisibility(audio ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bound(View view) {
	}
}
