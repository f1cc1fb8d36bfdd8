/*
 * Shows a session's start and end times as one string, for example "9:00 - 10:00".
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

public final class SessionTimeBinder implements ViewBinder {

    public SessionTimeBinder() {
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        SessionData sessiondata = (SessionData)obj;
        TextView textview = (TextView)view;
        // String.format renders a null time as the text "null".
        textview.setText(String.format("%s - %s", new Object[] {
            sessiondata.getSessionTimeStart(), sessiondata.getSessionTimeEnd()
        }));
    }

    @Override
    public final void bound(View view) {
        TextView textview = (TextView)view;
    }


}
