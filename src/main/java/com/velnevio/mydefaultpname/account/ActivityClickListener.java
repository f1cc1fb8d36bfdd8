/*
 * Forwards each click to the profile activity's sendInfo, passing the clicked view along.
 */
package com.velnevio.mydefaultpname.account;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    final BasicProfileActivity activity;

    
    ActivityClickListener(BasicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendInfo(v);
    }
    
    
}
