/*
 * Binds three secondary-menu views of a check-in scanner activity, Butter Knife style, and later
 * clears them. The constructor looks up each view by id under the given root and assigns it to the
 * target's field. unbind nulls those same fields and can succeed only once per binding.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public final class CheckInScannerActivity_ViewBinding implements Unbinder {

    private CheckInScannerActivity target;

    public CheckInScannerActivity_ViewBinding(CheckInScannerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.secondaryMenuLayout =
                Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'",
                        RelativeLayout.class);
        target.secondaryMenuBackground =
                Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'",
                        ImageView.class);
        target.secondaryMenuIconLayout =
                Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'",
                        LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckInScannerActivity target = this.target;
        // A second call finds the target already nulled and throws, so each binding must be
        // unbound exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.secondaryMenuLayout = null;
        target.secondaryMenuBackground = null;
        target.secondaryMenuIconLayout = null;
    }
}
