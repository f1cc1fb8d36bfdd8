/*
 * Click handler that replaces the load activity's fragment_holder content with a new search
 * fragment.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment2;

final class JanusFindEventsClickListener implements View.OnClickListener {
    final JanusFindEventsFragment fragment;

    JanusFindEventsClickListener(JanusFindEventsFragment janusFindEventsFragment) {
        this.fragment = janusFindEventsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Assumes the host is JanusLoadActivity; getActivity returns null once the fragment is
        // detached, and the call would then fail here.
        JanusLoadActivity janusLoadActivity = (JanusLoadActivity) this.fragment.getActivity();
        JanusMyAppsSearchFragment2 searchFragment = JanusMyAppsSearchFragment2.newInstance(false);
        FragmentTransaction transaction = janusLoadActivity.getSupportFragmentManager().beginTransaction();
        // No back stack entry is added, so Back does not return to the replaced fragment.
        transaction.replace(R.id.fragment_holder, searchFragment, null);
        transaction.commit();
    }
}
