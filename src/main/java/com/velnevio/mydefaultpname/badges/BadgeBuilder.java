/*
 * Collects optional social and website addresses for a SocialLinksView. Set any subset, then call
 * build, which hands the builder to the view's constructor to copy the fields.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;

public final class BadgeBuilder {
    Context context;

    String website;
    String altWebsite;
    String pinterest;
    String twitter;
    String facebook;
    String instagram;
    String youtube;
    String linkedIn;
    String googlePlus;
    String blog;

    public BadgeBuilder(Context context) {
        this.context = context;
    }

    /**
     * Stores into altWebsite despite the parameter name; the view shows it as a second website
     * icon.
     */
    public final void setAltWebsite(String website) {
        altWebsite = website;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    public final void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public final void setBlog(String blog) {
        this.blog = blog;
    }

    public final void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public final void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public final void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public final void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public final void setGooglePlus(String googlePlus) {
        this.googlePlus = googlePlus;
    }

    /**
     * The view copies the fields when it is built, so setter calls made after build do not change
     * a view already built.
     */
    public final SocialLinksView build() {
        return new SocialLinksView(this);
    }
}
