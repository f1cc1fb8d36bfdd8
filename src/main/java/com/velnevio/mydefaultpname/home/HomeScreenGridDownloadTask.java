/*
 * Downloads a conference's home screen grid definition and hands it on for loading. download()
 * picks one URL from the conference config and splits it into a base URL and a file name for a
 * Retrofit client, then runs the call synchronously. It tags the result as a Brickwall grid, loads
 * it through ImageTile and posts a ConfigChangedEvent, and returns true only on that path.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.ConferenceNetworkTask;
import com.velnevio.mydefaultpname.tiles.ImageTile;

import app.di.RetrofitClients;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import app.util.AppHelper;

public final class HomeScreenGridDownloadTask extends ConferenceNetworkTask
{

    public HomeScreenGridDownloadTask(Conference conference)
    {
        super(conference);
    }

    @Override
    public final boolean download()
    {
        String s = null;
        // developer accounts may point at their own home screen definitions
        if (AppHelper.hasText(conference.getConfig().getDev1HomeScreenUrl()) && "PPPP1111".equals(conference.getAccount().getAccountKey()))
        {
            // Precedence is dev 1 URL for its account key, then dev 2 for its key, then the
            // alternate URL, then the default; each is used only when it has text.
            s = conference.getConfig().getDev1HomeScreenUrl();
        } else
        if (AppHelper.hasText(conference.getConfig().getDev2HomeScreenUrl()) && "VVVV1111".equals(conference.getAccount().getAccountKey()))
        {
            s = conference.getConfig().getDev2HomeScreenUrl();
        } else
        if (AppHelper.hasText(conference.getConfig().getAltHomeScreenUrl()))
        {
            s = conference.getConfig().getAltHomeScreenUrl();
        } else
        if (AppHelper.hasText(conference.getConfig().getHomeScreenUrl()))
        {
            s = conference.getConfig().getHomeScreenUrl();
        }
        if (AppHelper.hasText(s))
        {
            String s1 = conference.getEventId();
            String s2 = conference.getClientId();
            String s3 = s.substring(0, 1 + s.lastIndexOf('/'));
            String s4 = s.substring(1 + s.lastIndexOf('/'));
            Call call = ((HomeScreenDownloaderRester)RetrofitClients.getClient(s3).create(HomeScreenDownloaderRester.class)).getHomeScreenGrid(s4);
            try
            {
                // execute() blocks the calling thread; a null body falls through to return false,
                // and any exception also returns false.
                HomeScreenGrid homescreengrid = (HomeScreenGrid)call.execute().body();
                if (homescreengrid != null)
                {
                    homescreengrid.setGridType("Brickwall");
                    (new ImageTile(s1, s2, homescreengrid)).load();
                    EventBus.getDefault().post(new ConfigChangedEvent());
                    return true;
                }
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }
}
