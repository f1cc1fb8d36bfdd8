/*
 * Forwards each rating change of a RatingBar to LeadProfileActivity.onRatingChanged with the new
 * value.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final LeadProfileActivity activity;

    public RatingChangeListener(LeadProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The bar and the from-user flag are ignored, so ratings set from code are forwarded too.
        LeadProfileActivity.onRatingChanged(activity, f);
    }
}
