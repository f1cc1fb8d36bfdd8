/*
 * Queues the image URLs needed by the stored home screens of one conference so they can be fetched
 * ahead of display. fillQueue() loads every saved grid for the conference's event ID and walks its
 * widgets, plus the account's role tiles for Brickwall grids and the grid's sticky banners.
 * prefetchWidgetImages() turns each widget field that names an image into a URL and passes it to
 * queueUrl(). A widget web link that points to a PDF is instead downloaded straight to the public
 * Downloads folder on the shared executor.
 */
package com.velnevio.mydefaultpname.home;

import android.os.Environment;

import app.concurrent.SharedExecutor;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class HomeScreenImagePrefetcher extends BaseNetworkTask
{

    public HomeScreenImagePrefetcher(Conference conference)
    {
        super(conference);
    }

    private void prefetchWidgetImages(HomeScreenGrid homescreengrid, HomeScreenWidget homescreenwidget)
    {
        if (AppHelper.hasText(homescreenwidget.getIconName()))
        {
            // URLs are queued in field order: icon, image, gradient, background, phone background
            // and phone image, then the icon collection, heroes and the remaining groups.
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getIconName()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getImageName()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getImageName()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getGradientImageName()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getGradientImageName()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getBgImage()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getBgImage()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getBackgroundPhoneImage()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getBackgroundPhoneImage()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getPhoneImage()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getPhoneImage()).toString());
        }
        // Each icon in the collection adds its own icon image, skipped when the name is blank.
        if (homescreenwidget.getIconCollection() != null)
        {
            for (Iterator iterator = homescreenwidget.getIconCollection().iterator(); iterator.hasNext();)
            {
                HomeScreenIcon homescreenicon = (HomeScreenIcon)iterator.next();
                if (AppHelper.hasText(homescreenicon.getIconName()))
                {
                    queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenicon.getIconName()).toString());
                }
            }

        }
        // Up to three hero images are queued, one from each numbered field.
        if (AppHelper.hasText(homescreenwidget.getHeroImage1()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getHeroImage1()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getHeroImage2()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getHeroImage2()).toString());
        }
        if (AppHelper.hasText(homescreenwidget.getHeroImage3()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getHeroImage3()).toString());
        }
        // Hero image widgets queue both their landscape and portrait images without checking that
        // the names have text.
        if ("heroImage".equals(homescreenwidget.getType()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getLandImage()).toString());
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getPortImage()).toString());
        }
        // Ad view widgets queue the image of each ad that names one.
        if ("adView".equals(homescreenwidget.getType()))
        {
            for (Iterator iterator = homescreenwidget.getAdViewCollection().iterator(); iterator.hasNext();)
            {
                AdView adview = (AdView)iterator.next();
                if (AppHelper.hasText(adview.getImageName()))
                {
                    queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(adview.getImageName()).toString());
                }
            }

        }
        // Sponsor screen images use the screen's own image URL rather than the grid base, with a
        // slash inserted; each image set adds its portrait image and then its landscape image.
        if (homescreenwidget.getScreen() != null)
        {
            SponsorScreen sponsorscreen = homescreenwidget.getScreen();
            Iterator iterator = sponsorscreen.getWidgetsCollection().iterator();
            while (iterator.hasNext()) 
            {
                SponsorScreenWidget sponsorscreenwidget = (SponsorScreenWidget)iterator.next();
                Iterator iterator1 = sponsorscreenwidget.getImageSet().iterator();
                while (iterator1.hasNext()) 
                {
                    SponsorScreenImageSet imageset = (SponsorScreenImageSet)iterator1.next();
                    queueUrl((new StringBuilder()).append(sponsorscreen.getImageUrl()).append("/").append(imageset.getPortImage()).toString());
                    queueUrl((new StringBuilder()).append(sponsorscreen.getImageUrl()).append("/").append(imageset.getLandImage()).toString());
                }
            }
        }
        if (AppHelper.hasText(homescreenwidget.getGradientImageName()))
        {
            queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(homescreenwidget.getGradientImageName()).toString());
        }
        // Rows without a subwidget collection are skipped, and among subwidgets only type 1 queues
        // an image, joined to the grid base with an added slash.
        if (homescreenwidget.getTileRowCollection() != null)
        {
            for (Iterator iterator = homescreenwidget.getTileRowCollection().iterator(); iterator.hasNext();)
            {
                TileRow tilerow = (TileRow)iterator.next();
                if (tilerow.getSubwidgetCollection() == null)
                {
                    continue;
                }
                Iterator iterator1 = tilerow.getSubwidgetCollection().iterator();
                while (iterator1.hasNext()) 
                {
                    Subwidget subwidget = (Subwidget)iterator1.next();
                    if (subwidget.getType() == 1)
                    {
                        queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append("/").append(subwidget.getImageName()).toString());
                    }
                }
            }

        }
        // linked PDFs are saved to the public downloads folder once
        if (AppHelper.hasText(homescreenwidget.getWebLink()) && AppHelper.isPdf(homescreenwidget.getWebLink()))
        {
            // The file name comes from AppHelper.getFileNameFromUrl, and the download starts only
            // when that file does not exist yet; it runs off this thread on the shared executor.
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String weblink = homescreenwidget.getWebLink();
            File file = new File(downloads, AppHelper.getFileNameFromUrl(weblink));
            if (!file.exists())
            {
                SharedExecutor.INSTANCE.execute(new ImageDownloadTask(weblink, file));
            }
        }
    }

    @Override
    public final void fillQueue()
    {
        // Grids are read from the local store, not the network, filtered on "appEventID" equal to
        // this conference's event ID.
        AppUserRepository appuserrepository = new HomeScreenGridStore(EventScribeApplication.getInstance());
        SessionState sessionstate = new SessionState();
        Conference conference = this.conference;
        sessionstate.putLabel("appEventID", conference.getEventId());
        for (Iterator iterator = ((List)appuserrepository.query(sessionstate)).iterator(); iterator.hasNext();)
        {
            HomeScreenGrid homescreengrid = (HomeScreenGrid)iterator.next();
            // Brickwall grids also prefetch the images of the account's role tiles, treated like
            // widgets against this grid's base URL.
            if ("Brickwall".equals(homescreengrid.getGridType()))
            {
                List list = conference.getAccount().getRoleTiles();
                int i = 0;
                // Role tiles are taken by index in list order, before the grid's own widgets.
                while (i < list.size()) 
                {
                    prefetchWidgetImages(homescreengrid, (HomeScreenWidget)list.get(i));
                    i++;
                }
            }
            // Every grid's own widgets are walked, whatever its type.
            Iterator iterator1 = homescreengrid.getWidgetsCollection().iterator();
            while (iterator1.hasNext()) 
            {
                HomeScreenWidget homescreenwidget = (HomeScreenWidget)iterator1.next();
                prefetchWidgetImages(homescreengrid, homescreenwidget);
            }
            // Sticky banners are optional; each one queues its portrait image and then its
            // landscape image from the grid base.
            if (homescreengrid.getStickyBanners() != null && homescreengrid.getStickyBanners().getBannerCollection() != null)
            {
                Iterator iterator2 = homescreengrid.getStickyBanners().getBannerCollection().iterator();
                while (iterator2.hasNext()) 
                {
                    StickyBanner stickybanner = (StickyBanner)iterator2.next();
                    queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(stickybanner.getPortImage()).toString());
                    queueUrl((new StringBuilder()).append(homescreengrid.getImageBaseUrl()).append(stickybanner.getLandImage()).toString());
                }
            }
        }

    }

    /**
     * This constructor also passes the grid download task to the base task.
     */
    public HomeScreenImagePrefetcher(Conference conference, HomeScreenGridDownloadTask homescreengriddownloadtask)
    {
        super(conference, homescreengriddownloadtask);
    }
}
