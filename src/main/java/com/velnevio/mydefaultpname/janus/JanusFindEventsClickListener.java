package com.velnevio.mydefaultpname.janus;

import android.view.View;

import androidx.fragment.app.u1_2;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;

/**
 * Swaps the search fragment into the holder of the load activity. The listener only works when the
 * fragment's activity is a JanusLoadActivity.
 */
final class JanusFindEventsClickListener implements View.OnClickListener {
    final JanusFindEventsFragment fragment;

    JanusFindEventsClickListener(JanusFindEventsFragment janusFindEventsFragment) {
        this.fragment = janusFindEventsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JanusLoadActivity janusLoadActivity = (JanusLoadActivity) this.fragment.getActivity();
        JanusMyAppsSearchFragment2 searchFragment = JanusMyAppsSearchFragment2.newInstance(false);
        u1_2 transaction = janusLoadActivity.D().h();
        transaction.k(R.ViewIds.fragment_holder, searchFragment, null);
        transaction.f();
    }
}
