/*
 * Opens a URL taken from a string array when the clicked view is tapped.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.navigation.Navigation;

final class WidgetLinkClickListener
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;
    final String links[];

    @Override
    public void onClick(View v)
    {
        // the link target is the fourth entry
        if (links.length >= 4)
        {
            // An array with fewer than four entries makes the click do nothing; the entry is
            // trimmed before it is opened.
            String url = links[3].trim();
            Navigation.openUrl(activity, url);
        }
    }

    WidgetLinkClickListener(HomeActivity homeactivity, String as[])
    {
        activity = homeactivity;
        links = as;
    }
}
