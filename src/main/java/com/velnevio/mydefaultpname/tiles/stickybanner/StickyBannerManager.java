/*
 * Chooses one sticky banner for the current event and shows it in an image view. showBanner
 * filters the collection by optional sunrise and sunset times. It then takes a single survivor
 * directly or draws one at random, weighted by chance multiplier and skipping the last banner
 * shown. It then records a view, applies opacity and an accessibility label, attaches a
 * BannerClickListener, and loads the portrait or landscape image with a BannerPaddingListener. The
 * click listener reads this manager's context, account details and tracker.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.launcher.ActivityLauncher;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

public final class StickyBannerManager {
    /**
     * Static, so every manager in the process shares the last banner shown; -1 means none yet, and
     * only the random draw updates it.
     */
    private static long lastBannerId = -1;

    final Context      context;
    final AccountDetails accountDetails;
    final ItemTracker tileTracker;

    private ImageLoaderManager imageLoader;
    private ImageConfig        displayOptions;

    private String             baseUrl;
    private final StickyBannerSettings settings;

    {
        // Display options shared by every load from this manager: exact scaling, cached in memory
        // and on disk.
        ImageConfigBuilder builder =
                new ImageConfigBuilder();
        builder.setScaleType(ImageScaleType.EXACTLY);
        builder.setCacheInMemory(true);
        builder.setCacheOnDisk(true);
        displayOptions = builder.build();
    }

    public StickyBannerManager(
            Context             context,
            ImageLoaderManager imageLoader,
            String              baseUrl,
            AccountDetails    acctDetails,
            ItemTracker tileTracker,
            StickyBannerSettings settings) {

        this.context = context;
        this.imageLoader = imageLoader;
        this.accountDetails = acctDetails;
        this.tileTracker = tileTracker;

        // Ensures a single separator, so a base of "img" and an image path of "a.png" become
        // "img/a.png".
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        this.baseUrl = baseUrl;
        this.settings = settings;
    }

    public void showBanner(
            ImageView imageView,
            StickyBanners banners,
            TableLayout listView) {
        StickyBanner banner = null;
        // A null or empty collection leaves banner null, so nothing is shown and the view is left
        // untouched.
        if (banners.getBannerCollection() != null
                && banners.getBannerCollection().size() != 0) {
            Date nowDate = new Date();
            SimpleDateFormat sdf =
                    new SimpleDateFormat("M/d/yyyy hh:mm a", Locale.US);

            // Keep banners without dates; dated banners only count
            // within their date range when that check is enabled.
            List<StickyBanner> dateLimitedBanners = new ArrayList<>();
            for (StickyBanner currentBanner :
                    banners.getBannerCollection()) {
                // Dates are checked only when both are present and the setting is on; otherwise
                // the banner is kept.
                if (currentBanner.getSunrise() != null
                        && currentBanner.getSunset() != null
                        && settings.isSunriseSunsetEnabled()) {
                    try {
                        Date sunrise = sdf.parse(currentBanner.getSunrise());
                        Date sunset = sdf.parse(currentBanner.getSunset());

                        // Both bounds are strict: now must fall after sunrise and before sunset. A
                        // banner whose dates fail to parse is left out.
                        if (sunrise.before(nowDate)
                                && sunset.after(nowDate)
                                && settings.isSunriseSunsetEnabled()) {
                            dateLimitedBanners.add(currentBanner);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    dateLimitedBanners.add(currentBanner);
                }
            }

            // A single eligible banner is shown without the last-shown exclusion and without
            // updating lastBannerId.
            if (dateLimitedBanners.size() == 1) {
                for (StickyBanner currentBanner : dateLimitedBanners) {
                    banner = currentBanner;
                }
            } else {
                float totalWeight = 0;

                // The banner shown last is left out of both the total weight and the walk below,
                // so this draw cannot pick it again.
                for (StickyBanner currentBanner : dateLimitedBanners) {
                    if (currentBanner.getInternalId() != lastBannerId) {
                        totalWeight += currentBanner.getChanceMult();
                    }
                }
                Random rand = new Random();
                float nextFloat = rand.nextFloat();
                // The draw value comes from ActivityLauncher.interpolate, given the total weight
                // and a uniform float in [0, 1).
                float random = ActivityLauncher.interpolate(
                        totalWeight,
                        0,
                        nextFloat,
                        0);
                float currentWeight = 0;
                // Walks the running sum of weights and keeps the first banner whose sum exceeds
                // the draw. With weights 1, 2 and 1 where the middle banner was shown last, the
                // sums are 1 and 2, so a draw of 1.5 picks the third.
                for (StickyBanner currentBanner : dateLimitedBanners) {
                    if (currentBanner.getInternalId() != lastBannerId) {
                        currentWeight +=
                                currentBanner.getChanceMult();
                        if (random < currentWeight
                                && banner == null) {
                            banner = currentBanner;
                        }
                    }
                }

                // If no banner qualifies, as with an empty filtered list, lastBannerId keeps its
                // old value.
                if (banner != null) {
                    lastBannerId = banner.getInternalId();
                }
            }
        }

        if (banner != null) {
            final String imgUrl =
                    AppHelper.isLandscape(context)
                            ? banner.getLandImage() :
                            banner.getPortImage();

            // Only banners with a positive server ID are reported as viewed.
            if (banner.getId() > 0) {
                tileTracker.trackStickyBannerViewed(banner);
            }

            imageView.setAlpha(banner.getOpacity());

            imageView.setContentDescription(
                    banner.getAccessibilityLabel()
            );

            // Set padding on the table layout
            // to the height of the banner once it gets downloaded
            BannerPaddingListener listener =
                    new BannerPaddingListener(listView);

            // Set image link
            imageView.setOnClickListener(
                    new BannerClickListener(this, banner, imageView));

            this.imageLoader.displayImageWithOptionsAndListener(imageView,
                    listener,
                    displayOptions,
                    new StringBuilder()
                            .append(baseUrl)
                            .append(imgUrl)
                            .toString()
            );
            return;
        }
    }
}
