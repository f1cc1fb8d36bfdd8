/*
 * Binds a presentation's start time into a text view. Rows without an id hide the view, and rows
 * with an id leave the display to the presentation helper.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationHelper;

import app.binding.ViewBinder;

public final class PresentationStartBinder implements ViewBinder {
    private final PresentationHelper presentationHelper;

    public PresentationStartBinder(PresentationHelper presentationhelper) {
        presentationHelper = presentationhelper;
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        PresentationData presentationdata;
        presentationdata = (PresentationData)obj;
        TextView textview = (TextView)view;
        if (presentationdata.getId() == null) {
            // The text is still set while the view is hidden, so the view holds this row's start
            // value even though it is GONE.
            textview.setVisibility(View.GONE);
            textview.setText(presentationdata.getStart());
            return;
        }
        // This branch does not reset visibility, so a view hidden by an id-less row stays GONE
        // unless bindStart shows it.
        presentationHelper.bindStart(presentationdata, textview);
        return;
    }

    @Override
    public final void bound(View view) {
        TextView textview = (TextView)view;
    }


}
