/*
 * Fills a lead scanner activity's view fields from a root view: the title, name, position and
 * organization texts, the barcode scanner view, a progress bar, a logo, the secondary menu layout
 * with its background and icon row, and a separator. No click listeners are set, so unbind only
 * nulls those same eleven fields and refuses a second call.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class LeadScannerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private LeadScannerActivity target;

    public LeadScannerActivity_ViewBinding(LeadScannerActivity target, View source) {
        this.target = target;

        // Any id missing from the layout, or bound to a view of another class, throws here with
        // the quoted field name in the message, so the layout and these fields must change
        // together.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position,
                "field 'tvPosition'", TextView.class);
        target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization,
                "field 'tvOrganization'", TextView.class);
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view,
                "field 'mScannerView'", ZXingScannerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'progressbar'", ProgressBar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'",
                ImageView.class);
        target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu,
                "field 'secondaryMenuLayout'", RelativeLayout.class);
        target.secondaryMenuBackground = Utils.findRequiredViewAsType(source,
                R.id.secondary_menu_background_iv,
                "field 'secondaryMenuBackground'", ImageView.class);
        target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source,
                R.id.secondary_menu_icons,
                "field 'secondaryMenuIconLayout'", LinearLayout.class);
        // The separator is fetched as a plain View, so it is checked only for presence, not for
        // type.
        target.separatorView = Utils.findRequiredView(source, R.id.separator_view,
                "field 'separatorView'");
    }

    @Override
    public final void unbind() {
        LeadScannerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before the fields are cleared makes a second unbind hit the check
        // above and throw.
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvPosition = null;
        target.tvOrganization = null;
        target.mScannerView = null;
        target.progressbar = null;
        target.ivLogo = null;
        target.secondaryMenuLayout = null;
        target.secondaryMenuBackground = null;
        target.secondaryMenuIconLayout = null;
        target.separatorView = null;
    }
}
