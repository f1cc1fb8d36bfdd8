/*
 * One click listener class serves three link icons. The link string and the kind are fixed at
 * construction, and each click passes that same link to openLinkedin for kind 0, openTwitter for
 * kind 1 and openPresentation for any other kind.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import android.view.View;

// Opens the link selected by kind when the view is clicked.
public final class LeadProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final LeadProfileActivity activity;
    public final String text;

    public LeadProfileClickListener(LeadProfileActivity activity, String link, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = link;
    }

    /**
     * The clicked view is ignored, and only the stored activity and link are used.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String link = this.text;
        LeadProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                LeadProfileActivity.openLinkedin(activity, link);
                return;
            case 1:
                LeadProfileActivity.openTwitter(activity, link);
                return;
            default:
                LeadProfileActivity.openPresentation(activity, link);
                return;
        }
    }
}
