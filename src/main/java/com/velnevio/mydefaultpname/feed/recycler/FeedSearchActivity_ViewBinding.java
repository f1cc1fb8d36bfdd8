/*
 * Fills FeedSearchActivity's annotated view fields from a root view after the base binding runs,
 * and clears them on unbind, in ButterKnife's binding style.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class FeedSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private FeedSearchActivity target;

    public FeedSearchActivity_ViewBinding(FeedSearchActivity feedSearchActivity, View view) {
        // The base fields bind first. Each lookup throws if its view is missing or has the wrong
        // type, and the message names the field.
        super(feedSearchActivity, view);
        this.target = feedSearchActivity;
        feedSearchActivity.dateFilter = Utils.findRequiredViewAsType(view, R.id.date_filter, "field 'dateFilter'", RelativeLayout.class);
        feedSearchActivity.dateFilterRadioGroup = Utils.findRequiredViewAsType(view, R.id.date_filter_group, "field 'dateFilterRadioGroup'", RadioGroup.class);
        feedSearchActivity.stickyBanner = Utils.findRequiredViewAsType(view, R.id.sticky_banner_iv, "field 'stickyBanner'", ImageView.class);
        feedSearchActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        FeedSearchActivity feedSearchActivity = this.target;
        if (feedSearchActivity != null) {
            this.target = null;
            feedSearchActivity.dateFilter = null;
            feedSearchActivity.dateFilterRadioGroup = null;
            feedSearchActivity.stickyBanner = null;
            feedSearchActivity.recyclerView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
