/*
 * Wraps another ViewBinder. Each bind first tags the view with its item and attaches one shared
 * click listener, then passes control on; bound passes straight through.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import app.binding.ViewBinder;

public final class ClickTagBinder implements ViewBinder {
    private final View.OnClickListener clickListener;
    private final ViewBinder binder;

    public ClickTagBinder(View.OnClickListener onClickListener, ViewBinder rowBinder) {
        this.clickListener = onClickListener;
        this.binder = rowBinder;
    }

    @Override
    public final void bind(View view, Object obj, int position) {
        // The tag is how the click listeners get the row's item back from the clicked view.
        view.setTag(obj);
        view.setOnClickListener(this.clickListener);
        this.binder.bind(view, obj, position);
    }

    @Override
    public void bound(View view) {
        this.binder.bound(view);
    }
}
