/*
 * Shows the about_app layout and, in setupViews, builds the action bar helper with code 1 and
 * picks a banner.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;

import app.dravoria.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class AboutAppActivity extends BaseActivity {

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.velnevio.eventsatfmi.R.layout.about_app);
    }

    @Override
    protected void setupViews()
    {
        menuHelper = ActionBarFactory.create(1, getConference());
        // Without app info, the banner comes from the container info under "Event"; otherwise it
        // comes from the app info under "Default".
        setBannerView( (getAppInfo() == null) ?
                new BannerViewBinder(EventScribeApplication.getContainerInfo(), analytics).resolveBanner("Event") :
                new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Default"));
    }
}
