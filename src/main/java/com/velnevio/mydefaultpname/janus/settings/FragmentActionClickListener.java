/*
 * Click handler that forwards each click to JanusSettingsFragment.resetAndRefresh on the fragment
 * it was built with; it holds no other state.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

final class FragmentActionClickListener implements View.OnClickListener {
    final JanusSettingsFragment fragment;

    FragmentActionClickListener(JanusSettingsFragment janusSettingsFragment) {
        fragment = janusSettingsFragment;
    }

    @Override
    public void onClick(View view) {
        JanusSettingsFragment.resetAndRefresh(fragment);
    }
}
