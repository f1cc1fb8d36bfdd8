/*
 * Forwards a click, with the clicked view, to the home activity's handler that downloads all
 * presentations.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class PresentationsDownloadClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.downloadAllPresentations(view);
    }

    PresentationsDownloadClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
