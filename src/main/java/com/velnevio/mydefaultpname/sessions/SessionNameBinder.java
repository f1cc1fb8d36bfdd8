/*
 * Puts a session's name into a text view as parsed HTML, and caps the view's line count when
 * binding finishes.
 */
package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

public final class SessionNameBinder implements ViewBinder {
    private final int maxLines;

    public SessionNameBinder(int i) {
        maxLines = i;
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        SessionData sessiondata = (SessionData)obj;
        ((TextView)view).setText(Html.fromHtml(sessiondata.getSessionName()));
    }

    /**
     * The cap comes from the constructor argument and is applied once in bound rather than on
     * every row.
     */
    @Override
    public final void bound(View view) {
        ((TextView)view).setMaxLines(maxLines);
    }


}
