/*
 * Click listener that finishes the PopupActivity given to its constructor, whichever view was
 * clicked.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
    final PopupActivity activity;

    PopupCloseListener(PopupActivity popupActivity){
        this.activity = popupActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
