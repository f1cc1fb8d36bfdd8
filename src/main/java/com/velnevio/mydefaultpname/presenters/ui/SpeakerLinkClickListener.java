/*
 * Opens the link given at construction through Navigation, using the fragment's activity, whenever
 * the view is clicked; the clicked view itself is ignored.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import app.navigation.Navigation;

final class SpeakerLinkClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Navigation.openLink(fragment.getActivity(), url);
    }

    SpeakerLinkClickListener(com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity.SpeakerBioFragment speakerbiofragment, String s)
    {
        
        fragment = speakerbiofragment;
        url = s;
    }

    final com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity.SpeakerBioFragment fragment;
    final String url;
}
