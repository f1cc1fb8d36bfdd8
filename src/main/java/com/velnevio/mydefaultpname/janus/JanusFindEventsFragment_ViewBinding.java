package com.velnevio.mydefaultpname.janus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds the find-events views to the fragment fields and clears them on unbind.
 */
public class JanusFindEventsFragment_ViewBinding implements Unbinder {

    private JanusFindEventsFragment target;

    public JanusFindEventsFragment_ViewBinding(JanusFindEventsFragment target, View source) {
        this.target = target;

        target.imageAndSearchHolder = Utils.findRequiredView(source, R.id.ESImageAndSearchHolder,
                "field 'imageAndSearchHolder'");
        target.searchBox = Utils.findRequiredView(source, R.id.find_events_search, "field 'searchBox'");
        target.eventsList = Utils.findRequiredViewAsType(source, R.id.find_events_list, "field 'eventsList'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        JanusFindEventsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageAndSearchHolder = null;
        target.searchBox = null;
        target.eventsList = null;
    }
}
