/*
 * Sets a TextView to a meeting item's HTML-rendered title, optionally followed by a credits line.
 * bind picks a title formatter by whether the item has a presentation or is a session, and
 * otherwise falls back to the plain title. It then appends a credits span only when the item has
 * credit hours and the settings flag equals "1"; bound does nothing.
 */
package com.velnevio.mydefaultpname.meeting;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;

import app.binding.ViewBinder;
import app.format.TitleFormatter;
import app.util.AppHelper;

/**
 * ViewBinder for the title text of a MeetingListItem, with CE credits appended when enabled.
 *
 */
public final class TextViewBinder 
	implements ViewBinder {

	private final TitleFormatter sessionNameFormatter;
	private final TitleFormatter presentationNameFormatter;
	private final PresentationSettings settings;     
        	
    public TextViewBinder(NumberTitleFormatter sessionNameFormatter, PresentationNumberFormat presentationNameFormatter, PresentationSettings settings) {
    	this.sessionNameFormatter = sessionNameFormatter;
    	this.presentationNameFormatter = presentationNameFormatter;
    	this.settings = settings;
    }
    
    @SuppressLint("NewApi")
	@Override
    public final void bind(View view, Object data, int position) {
        MeetingListItem item = (MeetingListItem) data;
        TextView presenterNumberTV = (TextView) view;
        Resources r = presenterNumberTV.getContext().getResources();
        String presentationNumber;
        // Sessions get up to three lines and other items get white text; neither branch resets the
        // other setting on this view.
        if (item.isSession()) {
        	presenterNumberTV.setMaxLines(3);
        } else {
        	presenterNumberTV.setTextColor(presenterNumberTV.getContext().getColor(R.color.white));
        }
        
        if (item.getPresentation() != null)
        {
			// The presentation's number and the item title are combined by the presentation
			// formatter, and the result is parsed as HTML further down.
			presentationNumber = presentationNameFormatter.format(item.getPresentation().getNumber(), item.getTitle());
        }
        else if (item.isSession())
        {
        	presentationNumber = sessionNameFormatter.format(item.getPresentation().getNumber(), item.getTitle());
        }
        else
        {
        	presentationNumber = item.getTitle();
        }
        
      //Check if a CME item and add credits if allowed
        if (!AppHelper.hasText(item.getCreditHours()) || !settings.getCeShowCreditsOnMyPlan().equals("1")) {
        	presenterNumberTV.setText(Html.fromHtml(presentationNumber));
        } else {
			String credits;
			try {
				// A numeric value such as "1.5" is parsed to 1.5 and passed to the numeric format
				// string; trim strips surrounding whitespace from the formatted result.
				double hoursDbl = Double.parseDouble(item.getCreditHours());
				credits = String.format(r.getString(R.string.CME_Text_Number), item.getCreditLabel(), hoursDbl, item.getCreditSuffix()).trim();
			} catch (NumberFormatException e) {
				// If # didn't parse, use the raw value as-is
				credits = String.format(r.getString(R.string.CME_Text), item.getCreditLabel(), item.getCreditHours(), item.getCreditSuffix()).trim();
			}
			Spanned creditsSpan = Html.fromHtml(String.format(r.getString(R.string.CME_HTML), item.getCreditHeading(), credits));

        	presenterNumberTV.setMaxLines(3);
        	
        	// TextUtils.concat keeps the spans of both the title and the credits text in the
        	// combined value.
        	presenterNumberTV.setText(TextUtils.concat(Html.fromHtml(presentationNumber), creditsSpan));
        }
    }

    @Override
    public void bound(View view) {
    	return;
    }
}
