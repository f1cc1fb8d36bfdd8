/*
 * Chooses the banner to show for a banner type, trying three sources in order: the banner JSON
 * held by AppInfo, then rows returned by BannerDao for the event and type, then the app's own
 * landscape and portrait banners. JSON banners are picked by chance weights, and the image base
 * URL is put before both of their image URIs. The static lastIndex is shared by every instance and
 * makes the weighted pick pass over the index chosen last time. The rotation field cycles through
 * DAO rows separately in each instance.
 */
package com.velnevio.mydefaultpname.banners;

import app.session.SessionState;
import app.util.AppHelper;
import app.launcher.ActivityLauncher;

import com.velnevio.mydefaultpname.apps.AppInfo;

import java.util.List;
import java.util.Random;

public final class BannerSelector {
    /**
     * Index of the last weighted pick; because it is static, one selector's choice affects the
     * next pick made by any other selector.
     */
    private static int lastIndex = 0;
    private final AppInfo appInfo;
    /**
     * Counts DAO-based picks in this instance; it is reduced modulo the row count to cycle through
     * the rows.
     */
    private int rotation = 0;
    private BannerDao client;

    public BannerSelector(AppInfo appInfo, BannerDao client) {
        this.appInfo = appInfo;
        this.client = client;
    }

    /**
     * Mutates the banner in place, putting the base URL and a slash before both image URIs, so the
     * same Banner object passed twice would be prefixed twice.
     */
    private static void prefixImageUrls(String uriPrefix, Banner b) {
        b.setLandscapeBannerUri(ActivityLauncher.newBuilder(uriPrefix, "/").append(b.getLandscapeBannerUri()).toString());
        b.setPortraitBannerUri(uriPrefix + "/" + b.getPortraitBannerUri());
    }

    public final Banner nextBanner(String type) {
        AppInfo appInfo = this.appInfo;
        Banner controlBanner = null;
        if (AppHelper.hasText(appInfo.getBannerJson())) {
            HeaderBannerJson allBannersJson = HeaderBannerJson.parse(appInfo.getBannerJson());
            if (allBannersJson != null) {
                HeaderBanners h = allBannersJson.getHeaderBanners(type);
                if (h == null) {
                    controlBanner = null;
                } else {
                    if (h.getBanners() != null && h.getBanners().size() != 0) {
                        if (h.getBanners().size() != 1) {// Has multiple banners, pick one weighted by chance.
                            List<Banner> bannerCellData = h.getBanners();
                            float totalSpread = 0;
                            float previousHigh = 0;
                            float currentTarget;

                            // The sum of all chance multipliers is the range the random target is
                            // compared against; for example, multipliers 1, 2 and 1 give 4.
                            for (int i = 0; i < bannerCellData.size(); i++) {
                                totalSpread += bannerCellData.get(i).getChanceMultiplier();
                            }

                            currentTarget = ActivityLauncher.interpolate(totalSpread, 0.0F, new Random().nextFloat(), 0.0F);
                            // Walks the running sums (1, 3, 4 in that example) and takes the first
                            // index whose sum exceeds the target. With a target of 2.5 that is
                            // index 1, but if lastIndex is already 1 the loop moves on and takes
                            // index 2, whose sum 4 also exceeds 2.5.
                            for (int i = 0; i < bannerCellData.size(); i++) {
                                previousHigh += bannerCellData.get(i).getChanceMultiplier();
                                if (currentTarget < previousHigh) {
                                    if (lastIndex != i) {
                                        controlBanner = bannerCellData.get(i);
                                        prefixImageUrls(allBannersJson.getImageBaseUrl(), controlBanner);
                                        lastIndex = i;
                                        break;
                                    }
                                }
                            }

                            // Reached when every index that qualifies equals lastIndex, for
                            // example when the target falls in the last banner's share and that
                            // banner was picked last; the first banner is used and lastIndex is
                            // reset.
                            if (controlBanner == null) {
                                controlBanner = bannerCellData.get(0);
                                prefixImageUrls(allBannersJson.getImageBaseUrl(), controlBanner);
                                lastIndex = 0;
                            }

                            // Has a single banner so select that.
                        } else {
                            // The single banner is returned on every call, and lastIndex is left
                            // unchanged.
                            controlBanner = h.getBanners().get(0);
                            prefixImageUrls(allBannersJson.getImageBaseUrl(), controlBanner);
                        }
                    }
                }
            } else {
                // The banner JSON could not be parsed.
                controlBanner = new Banner("", "");
            }
            // A parse failure gives a non-null placeholder here, so only an unknown type or an
            // empty banner list goes on to the DAO.
            if (controlBanner != null) {
                return controlBanner;
            }
        }

        // Reached with no JSON text, an unknown type or an empty banner list; queries the rows
        // labelled with the event id and the banner type.
        SessionState state = new SessionState();
        state.putLabel("appEventID", appInfo.getEventID());
        state.putLabel("bType", type);
        List bannerCellData = client.query(state);
        if (bannerCellData.size() > 0) {
            // Example: with three rows and rotation 4 this gives row 1, and the next call gives
            // row 2.
            int currentTarget = rotation % bannerCellData.size();
            rotation++;
            controlBanner = new Banner(((BannerData) bannerCellData.get(currentTarget)).getLandURL(), ((BannerData) bannerCellData.get(currentTarget)).getPortURL());
        }
        // With no DAO rows, the banners stored on AppInfo are used.
        if (controlBanner == null) {
            controlBanner = new Banner(appInfo.getLandBanner(), appInfo.getPortBanner());
        }
        return controlBanner;
    }
}
