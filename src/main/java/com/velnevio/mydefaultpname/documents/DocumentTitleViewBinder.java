/*
 * Binds a document row's title: sets the configured color, then the document's short title rather
 * than its full title.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

public final class DocumentTitleViewBinder implements ViewBinder {

    private int titleColor;

    /**
     * titleColor is resolved by DocumentSearchActivity from the list settings before the binder is
     * built.
     */
    public DocumentTitleViewBinder(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void bind(View view, Object item, int position) {
        DocumentData data = (DocumentData) item;

        TextView textView = (TextView) view;
        textView.setTextColor(titleColor);
        textView.setText(data.getShortTitle());
     }

    @Override
    public void bound(View view) {
        TextView textView = (TextView) view;
    }
}
