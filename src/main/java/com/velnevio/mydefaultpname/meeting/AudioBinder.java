package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import app.binding.ViewBinder;

/**
 * The audio icon of a My Schedule row: shown for a presentation row whose presentation has audio
 * (original or updated slides), hidden for session headers and meetings.
 */
final class AudioBinder implements ViewBinder {

	@Override
	public void bind(View view, Object data, int position) {
		MeetingListItem item = (MeetingListItem) data;
		PresentationData presentationData = item.getPresentation();
		if (!item.isPresentation() || presentationData == null) {
			view.setVisibility(View.GONE);
			return;
		}
		Presentation presentation = new Presentation(presentationData, presentationData.getAppEventID());
		boolean audio = presentation.hasAudio(false, presentationData)
				|| presentation.hasAudio(true, presentationData);
		view.setVisibility(audio ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bound(View view) {
	}
}
