/*
 * Continue action for the unlock-code popup: a click hands control to the popup's
 * submitUnlockCode, which checks the typed code and decides whether the popup closes.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
    final UnlockCodePopup popup;

    ContinueClickListener(UnlockCodePopup unlockCodePopup) {
        popup = unlockCodePopup;
    }

    @Override
    public void onClick(View view) {
        UnlockCodePopup unlockCodePopup = this.popup;
        unlockCodePopup.submitUnlockCode();
    }
}
