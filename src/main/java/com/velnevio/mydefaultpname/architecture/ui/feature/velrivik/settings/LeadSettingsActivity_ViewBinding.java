package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds the lead settings screen: the progress bar, the scan mode and licence radio buttons and
 * the frames and text around them.
 */
public final class LeadSettingsActivity_ViewBinding implements Unbinder {
    private LeadSettingsActivity target;

    public LeadSettingsActivity_ViewBinding(LeadSettingsActivity target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", ProgressBar.class);
        target.leadScanModeScanToProfileRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_scan_to_profile, "field 'leadScanModeScanToProfileRadio'", RadioButton.class);
        target.leadScanModeContinuousScanRadio = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_continuous_scan, "field 'leadScanModeContinuousScanRadio'", RadioButton.class);
        target.leadScanModeFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_scan_mode_radio_switch_background, "field 'leadScanModeFrameLayout'", FrameLayout.class);
        target.leadGetLicenseNoLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_no_license, "field 'leadGetLicenseNoLicenseRadio'", RadioButton.class);
        target.leadGetLicenseLicenseRadio = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_license, "field 'leadGetLicenseLicenseRadio'", RadioButton.class);
        target.leadGetLicenceTextLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_licence_text_layout, "field 'leadGetLicenceTextLayout'", LinearLayout.class);
        target.leadGetLicenseFrameLayout = Utils.findRequiredViewAsType(source, R.id.lead_get_license_radio_switch_background, "field 'leadGetLicenseFrameLayout'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        LeadSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressbar = null;
        target.leadScanModeScanToProfileRadio = null;
        target.leadScanModeContinuousScanRadio = null;
        target.leadScanModeFrameLayout = null;
        target.leadGetLicenseNoLicenseRadio = null;
        target.leadGetLicenseLicenseRadio = null;
        target.leadGetLicenceTextLayout = null;
        target.leadGetLicenseFrameLayout = null;
    }
}
