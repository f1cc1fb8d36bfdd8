/*
 * Butterknife binder that fills TutorialActivity's four view fields by id from the inflated layout
 * and clears them again on unbind.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity activity;
    
    public TutorialActivity_ViewBinding(TutorialActivity activity, View source) {
        this.activity = activity;
        // Butterknife's findRequiredViewAsType fails with an error naming the field when the view
        // is missing from the layout or has another type, so the layout must contain all four ids.
        activity.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
        activity.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
        activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        TutorialActivity target = this.activity;
        // The activity reference is nulled on the first unbind, so a second call throws instead of
        // clearing fields twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.indexDisplay = null;
            target.ad = null;
            target.progressBar = null;
            target.rootLayout = null;
        }
    }
}
