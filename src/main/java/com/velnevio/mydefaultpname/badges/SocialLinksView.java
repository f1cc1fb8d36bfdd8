/*
 * Turns the addresses copied from a BadgeBuilder into tappable icons arranged in a TableLayout.
 * populateTable makes one icon for each address that has text, in a fixed order from LinkedIn to
 * Google Plus, and each icon opens its address through Navigation.openLink. The icons are then
 * dealt into rows of the requested column count, and the last row is padded with blank views.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.res.ResourcesCompat;

import com.velnevio.eventsatfmi.R;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Class for displaying the social media icons
 *
 */
public final class SocialLinksView {
    private Context context;

    private String website;
    private String altWebsite;
    private String pinterest;
    private String twitter;
    private String facebook;
    private String instagram;
    private String youtube;
    private String linkedIn;
    private String googlePlus;
    private String blog;

    /**
     * Package-private; copies each builder field once, and nothing in this class changes them
     * afterwards.
     */
    SocialLinksView(BadgeBuilder badgeBuilder) {
        context = badgeBuilder.context;
        linkedIn = badgeBuilder.linkedIn;
        twitter = badgeBuilder.twitter;
        facebook = badgeBuilder.facebook;
        pinterest = badgeBuilder.pinterest;
        website = badgeBuilder.website;
        altWebsite = badgeBuilder.altWebsite;
        blog = badgeBuilder.blog;
        instagram = badgeBuilder.instagram;
        youtube = badgeBuilder.youtube;
        googlePlus = badgeBuilder.googlePlus;
    }

    /** Opens the address in this view's context, as the icons' click does. */
    public static void openLink(SocialLinksView view, String address) {
        Navigation.openLink(view.context, address);
    }

    /**
     * The name becomes the content description, so accessibility services announce the link type
     * rather than the address.
     */
    private ImageView createIcon(int drawable, String address, String name) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), drawable, null));
        // The lambda captures this icon's own address, so each icon opens its own link.
        imageView.setOnClickListener(view -> Navigation.openLink(context, address));
        imageView.setContentDescription(name);
        return imageView;
    }

    public final void populateTable(TableLayout topRoot_table, int numberOfColumns) {
        // Capacity 10 matches the ten address fields, at most one icon per field.
        List<ImageView> icons = new ArrayList<>(10);

        // The order of these checks is the order the icons appear, left to right and then row by
        // row.
        if (AppHelper.hasText(linkedIn)) {
            icons.add(createIcon(R.drawable.social_badge_linkedin, linkedIn, context.getString(R.string.linked_in_link)));
        }

        if (AppHelper.hasText(website)) {
            icons.add(createIcon(R.drawable.social_badge_website, website, context.getString(R.string.website_link)));
        }

        if (AppHelper.hasText(altWebsite)) {
            icons.add(createIcon(R.drawable.social_badge_website, altWebsite, context.getString(R.string.website_link)));
        }

        if (AppHelper.hasText(blog)) {
            icons.add(createIcon(R.drawable.social_badge_blog, blog, context.getString(R.string.blog_link)));
        }

        if (AppHelper.hasText(twitter)) {
            icons.add(createIcon(R.drawable.social_badge_twitter, twitter, context.getString(R.string.twitter_link)));
        }

        if (AppHelper.hasText(facebook)) {
            icons.add(createIcon(R.drawable.social_badge_facebook, facebook, context.getString(R.string.facebook_link)));
        }

        if (AppHelper.hasText(instagram)) {
            icons.add(createIcon(R.drawable.social_badge_instagram, instagram, context.getString(R.string.instagram_link)));
        }

        if (AppHelper.hasText(pinterest)) {
            icons.add(createIcon(R.drawable.social_badge_pinterest, pinterest, context.getString(R.string.pinterest_link)));
        }

        if (AppHelper.hasText(youtube)) {
            icons.add(createIcon(R.drawable.social_badge_youtube, youtube, context.getString(R.string.youtube_link)));
        }

        if (AppHelper.hasText(googlePlus)) {
            icons.add(createIcon(R.drawable.social_badge_google, googlePlus, context.getString(R.string.google_plus_link)));
        }

        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(rowParams);

        // One params object is shared by every icon and filler: 140 px wide, no weight, and 12 px
        // margins on each side.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(140, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.setMargins(12, 12, 12, 12);

        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = icons.get(i);
            imageView.setLayoutParams(layoutParams);
            tableRow.addView(imageView);

            // A full row is added to the table and a fresh row started. numberOfColumns must be
            // positive, since a zero or negative count never matches here and the padding loop
            // divides by it.
            if (tableRow.getChildCount() == numberOfColumns) {
                topRoot_table.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                tableRow = new TableRow(context);
                tableRow.setLayoutParams(rowParams);
            }
        }

        // Pad a partly filled last row with empty views up to the column count.
        for (int i = 0; i < tableRow.getChildCount() % numberOfColumns; i++) {
            // The loop bound is recomputed as views are added, so padding continues until the row
            // is full. With 4 columns and 6 icons, the second row holds 2, fillers are added at
            // counts 2 and 3, and then 4 % 4 = 0 stops the loop.
            View view = new View(context);
            view.setLayoutParams(layoutParams);
            tableRow.addView(view);
        }

        // Adds the last row even when it has no children, which happens when the icon count is
        // zero or an exact multiple of the column count.
        topRoot_table.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
