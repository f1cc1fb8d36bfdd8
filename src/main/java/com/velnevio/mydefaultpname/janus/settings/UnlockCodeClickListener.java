/*
 * Opens the unlock-code popup from the settings fragment: a click builds an Intent for
 * UnlockCodePopup carrying a localized title and message, which the popup reads back in onCreate.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;

final class UnlockCodeClickListener implements View.OnClickListener {
    final JanusSettingsFragment fragment;

    UnlockCodeClickListener(JanusSettingsFragment janusSettingsFragment) {
        fragment = janusSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        String title = fragment.getString(R.string.unlock_code);
        String message = fragment.getString(R.string.unlock_code_info);
        int requestCode = UnlockCodePopup.REQUEST_CODE;
        Intent intent = new Intent(activity, UnlockCodePopup.class);
        // These keys must match the ones UnlockCodePopup.onCreate reads, and the strings are put
        // as CharSequence so that its getCharSequenceExtra calls find them.
        intent.putExtra("messageExtra", (CharSequence) message);
        intent.putExtra("titleExtra", (CharSequence) title);
        fragment.startActivity(intent);
    }
}
