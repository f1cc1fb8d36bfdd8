package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds the LMS home screen's tile wall, its scroller and the loading panel.
 */
public final class LmsHomeActivity_ViewBinding implements Unbinder {
    private LmsHomeActivity target;

    public LmsHomeActivity_ViewBinding(LmsHomeActivity target, View source) {
        this.target = target;

        target.brickWall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickWall'", TableLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.lms_home_webViewLoading, "field 'progressbar'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public final void unbind() {
        LmsHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.brickWall = null;
        target.progressbar = null;
        target.scrollView = null;
    }
}
