package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;
import app.labels.LabelLookup;
import app.util.AppHelper;

/**
 * Subhead binder of a presentation row: its start and end time and, when it has one, its room
 * under the event's location label (label 6).
 */
public class PresentationSubheadBinder implements ViewBinder {

	private final LabelLookup labels;

	public PresentationSubheadBinder(LabelLookup labels) {
		this.labels = labels;
	}

	@Override
	public void bind(View view, Object data, int position) {
		PresentationData presentationData = (PresentationData) data;
		TextView textView = (TextView) view;
		String text = "";
		if (AppHelper.hasText(presentationData.getStart())) {
			text = presentationData.getStart();
			if (AppHelper.hasText(presentationData.getEnd())) {
				text = text + " - " + presentationData.getEnd();
			}
		}
		if (AppHelper.hasText(presentationData.getRoom())) {
			String room = labels.getLabel(6) + ": " + presentationData.getRoom();
			text = text.isEmpty() ? room : text + "<br/>" + room;
		}
		textView.setText(Html.fromHtml(text));
		textView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void bound(View view) {
	}
}
