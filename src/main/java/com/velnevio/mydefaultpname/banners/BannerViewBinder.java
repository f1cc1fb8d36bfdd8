package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import app.image.ImageLoaderManager;
import app.schedule2.ScheduleHelper;
import app.table.DefaultBannerController;
import app.util.AppHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ImageListener;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

import java.io.Serializable;

/**
 * Binds one banner image to a view, or picks a banner for a type; which role it plays depends on
 * the constructor used, and the casts of info, config and banner rely on that.
 */
public final class BannerViewBinder implements BannerImageLoader {
    /**
     * App information, or the event id of the displayed banner.
     */
    Serializable info;
    private Object config;
    /**
     * The image loader to load banner images.
     */
    private ImageLoaderManager loader;
    /**
     * The tile listener for tracking how often banners are viewed.
     */
    ItemTracker tileListener;
    /**
     * Optional listener passed to the image loader.
     */
    private ImageListener displayOptions;
    /**
     * The banner to display, or the container the banners are taken from.
     */
    Serializable banner;

    /**
     * Only sets banner and loader; the casts of info and config in resolveBanner and loadImage are
     * not set up by this constructor.
     */
    public BannerViewBinder(ContainerInfo container, ImageLoaderManager loader) {
        this.banner = container;
        this.loader = loader;
    }

    /**
     * Returns a default controller for a null type, a schedule helper for "Event", and otherwise a
     * binder for the banner chosen by the selector.
     */
    public final BannerImageLoader resolveBanner(String type) {
        // Casts info to AppInfo and config to BannerDao, so this only works on a binder built with
        // an AppInfo and a BannerDao.
        BannerSelector bannerSelector = new BannerSelector((AppInfo) info, (BannerDao) config);
        if (type == null) {
            return new DefaultBannerController(11);
        }

        switch (type) {
            case "Event": {
                // The "Event" case reads the container stored in banner, so it expects the
                // container constructor.
                ContainerInfo ci = (ContainerInfo) this.banner;
                if (ci != null) {
                    return new ScheduleHelper(loader, new Banner(ci.getLandBanner(), ((ContainerInfo) this.banner).getPortBanner()));
                } else {
                    return new DefaultBannerController(11);
                }
            }
            case "None": {
                Banner bannerInfo = bannerSelector.nextBanner(type);
                return new BannerViewBinder(bannerInfo, loader, tileListener, ((AppInfo) info).getEventID(), displayOptions);
            }
            default: {
                Banner bannerInfo = bannerSelector.nextBanner(type);
                return new BannerViewBinder(bannerInfo, loader, tileListener, ((AppInfo) info).getEventID(), displayOptions);
            }
        }
    }

    /**
     * Loads the banner image into the given view and sets up its description and click handling.
     *
     * @param bannerHolder the image view to load
     *                     the banner into.
     */
    @Override
    public final void loadImage(ImageView bannerHolder) {
        // A null view is ignored, so nothing is tracked or loaded.
        if (bannerHolder == null) return;

        // Only banners with a positive id are reported as viewed, so banners built from plain URLs
        // are not counted.
        if (((Banner) banner).getId() > 0) {
            tileListener.trackBannerViewed((Banner) banner);
        }
        // Picks the landscape or portrait image from the current orientation of the view's
        // context.
        if (AppHelper.isLandscape(bannerHolder.getContext())) {

            if (this.displayOptions != null) {
                loader.displayImageWithOptionsAndListener(bannerHolder, displayOptions, (ImageConfig) this.config, ((Banner) banner).getLandscapeBannerUri());
            } else {
                loader.displayImageWithOptions(bannerHolder, ((Banner) banner).getLandscapeBannerUri(), (ImageConfig) this.config);
            }
        } else {
            if (this.displayOptions != null) {
                loader.displayImageWithOptionsAndListener(bannerHolder, displayOptions, (ImageConfig) this.config, ((Banner) banner).getPortraitBannerUri());
            } else {
                loader.displayImageWithOptions(bannerHolder, ((Banner) banner).getPortraitBannerUri(), (ImageConfig) this.config);
            }
        }
        if (AppHelper.hasText(((Banner) banner).getAccessibilityLabel())) {
            bannerHolder.setContentDescription(((Banner) banner).getAccessibilityLabel());
        }

        // An external link flag chooses between the two web link listeners.
        if (AppHelper.hasText(((Banner) banner).getWebLink())) {
            if (((Banner) banner).isExternalLink()) {
                bannerHolder.setOnClickListener(new WebLinkClickListener(this));
            } else {
                bannerHolder.setOnClickListener(new ExternalLinkClickListener(this));
            }
        }

        // Set after the web link listener, so a content link replaces any web link handler on the
        // same view.
        if (AppHelper.hasText(((Banner) banner).getContentLink())) {
            bannerHolder.setOnClickListener(new ContentLinkClickListener(this));
        }
    }

    /**
     * Selector constructor: info and config must be an AppInfo and a BannerDao for resolveBanner
     * to work.
     */
    public BannerViewBinder(AppInfo info, BannerDao config, ImageLoaderManager loader, ItemTracker tileListener) {
        this.info = info;
        this.config = config;
        this.loader = loader;
        this.tileListener = tileListener;
    }

    /**
     * Creates a binder for a single banner, cached in memory and on disk.
     *
     * @param b              The banner to load into the view.
     * @param loader         The image loader to use for loading images into views.
     * @param l              The tracker for banner views.
     * @param eventId        The event id.
     * @param displayOptions Optional listener passed to the image loader.
     */
    public BannerViewBinder(Banner b, ImageLoaderManager loader, ItemTracker l, String eventId, ImageListener displayOptions) {
        this.loader = null;
        // Each single-banner binder builds its own image config with memory and disk caching on;
        // loadImage casts config to ImageConfig.
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setCacheInMemory(true);
        builder.setCacheOnDisk(true);
        this.config = builder.build();
        banner = b;
        this.loader = loader;
        tileListener = l;
        // Here info holds the event id string, not an AppInfo, so resolveBanner must not be called
        // on this binder.
        info = eventId;
        this.displayOptions = displayOptions;
    }

    public BannerViewBinder(AppInfo info, BannerDao config, ImageLoaderManager loader, ItemTracker tileListener, ImageListener displayOptions) {
        this.info = info;
        this.config = config;
        this.loader = loader;
        this.tileListener = tileListener;
        this.displayOptions = displayOptions;
    }

    /**
     * The banner this binder shows (a binder built for one banner).
     */
    final Banner getBanner() {
        return (Banner) banner;
    }

    /**
     * The event id of the shown banner, which a banner binder keeps in info.
     */
    final String getConference() {
        return (String) info;
    }
}
