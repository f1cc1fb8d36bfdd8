/*
 * Sets a presentation's title as HTML text, choosing the formatter by whether the row has an id.
 * Id-less rows use the number-and-title template formatter and get a line cap from the
 * presentation settings. Other rows use the presentation number format.
 */
package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

import app.format.TitleFormatter;

import app.binding.ViewBinder;

public final class PresentationTitleBinder implements ViewBinder {
    private final TitleFormatter emptyFormatter;
    private final TitleFormatter formatter;
    private PresentationSettings settings;

    public PresentationTitleBinder(NumberTitleFormatter numbertitleformatter, PresentationNumberFormat presentationnumberformat, PresentationSettings presentationsettings) {
        emptyFormatter = numbertitleformatter;
        formatter = presentationnumberformat;
        settings = presentationsettings;
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        PresentationData presentationdata;
        presentationdata = (PresentationData)obj;
        TextView textview = (TextView)view;
        // setMaxLines runs only on this branch, so a view bound here earlier keeps that cap when a
        // row with an id is later bound into it.
        if (presentationdata.getId() == null) {
            // Html.fromHtml parses the formatted string, so markup in the number or title renders
            // as styling rather than as literal text.
            textview.setText(Html.fromHtml(emptyFormatter.format(presentationdata.getNumber(), presentationdata.getTitle())));
            textview.setMaxLines(settings.getNumberOfSessionLines());
            return;
        }
        textview.setText(Html.fromHtml(formatter.format(presentationdata.getNumber(), presentationdata.getTitle())));
        return;
    }

    @Override
    public final void bound(View view) {
        TextView textview = (TextView)view;
    }


}
