/*
 * Forwards a click, with the clicked view, to the home activity's gotoPhotos handler.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class PhotosClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.gotoPhotos(view);
    }

    PhotosClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }
}
