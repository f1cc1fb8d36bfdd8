/*
 * Reads the banner JSON with Gson into one HeaderBanners group per screen category, plus a base
 * URL for images. Callers can get every image URL across all groups or look up one group by a
 * BannerData type name.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HeaderBannerJson implements Serializable {
    /**
     * No SerializedName, so Gson matches the JSON key "imageBaseUrl" by the field name.
     */
    private String imageBaseUrl;

    @SerializedName("Posters")
    private HeaderBanners posters;

    @SerializedName("Presentations")
    private HeaderBanners presentations;

    /**
     * The JSON key is "Home Screen", but getHeaderBanners reaches this group through
     * BannerData.HOME, which is "Home".
     */
    @SerializedName("Home Screen")
    private HeaderBanners homeScreens;

    @SerializedName("Default")
    private HeaderBanners standards;

    @SerializedName("More Info")
    private HeaderBanners moreInfos;

    @SerializedName("People")
    private HeaderBanners people;

    @SerializedName("Expo")
    private HeaderBanners expos;

    @SerializedName("Search")
    private HeaderBanners search;

    /**
     * A null list adds nothing. Each banner adds two entries, landscape first, each formed as base
     * + "/" + path; for example, base "img" with "a.png" and "b.png" gives "img/a.png" and then
     * "img/b.png".
     */
    private void addImageUris(final ArrayList result, final List<Banner> sources) {
        if (sources == null) {
            return;
        }
        if (sources.size() > 0) {
            final int size = sources.size();
            for (int i = 0; i < size; i++) {
                final Banner b = sources.get(i);
                result.add(getImageBaseUrl() + "/" + b.getLandscapeBannerUri());
                result.add(getImageBaseUrl() + "/" + b.getPortraitBannerUri());
            }
        }
    }

    /**
     * Groups are visited in a fixed order: posters, presentations, people, expos, home, default,
     * more info, search. Missing groups are skipped, so two banners in posters and one in search
     * yield six URLs. The capacity of 10 is only an initial size.
     */
    public List<String> getAllBannerUris() {
        final ArrayList<String> res = new ArrayList<>(10);
        if (posters != null) {
            addImageUris(res, posters.getBanners());
        }
        if (presentations != null) {
            addImageUris(res, presentations.getBanners());
        }
        if (people != null) {
            addImageUris(res, people.getBanners());
        }
        if (expos != null) {
            addImageUris(res, expos.getBanners());
        }
        if (homeScreens != null) {
            addImageUris(res, homeScreens.getBanners());
        }
        if (standards != null) {
            addImageUris(res, standards.getBanners());
        }
        if (moreInfos != null) {
            addImageUris(res, moreInfos.getBanners());
        }
        if (search != null) {
            addImageUris(res, search.getBanners());
        }
        return res;
    }

    /**
     * NONE, like a category absent from the JSON, returns null. Any name not listed throws, and a
     * null type throws NullPointerException from the string switch.
     */
    public HeaderBanners getHeaderBanners(final String type) {
        switch (type) {
            case BannerData.PEOPLE:
                return people;
            case BannerData.PRESENTATIONS:
                return presentations;
            case BannerData.POSTERS:
                return posters;
            case BannerData.MORE_INFO:
                return moreInfos;
            case BannerData.EXPO:
                return expos;
            case BannerData.SEARCH:
                return search;
            case BannerData.HOME:
                return homeScreens;
            case BannerData.DEFAULT:
                return standards;
            case BannerData.NONE:
                return null;
            default:
                throw new IllegalArgumentException("Banner type not supported: " + type);
        }
    }

    /**
     * Any Gson failure is swallowed and reported as null, so callers must check the result.
     */
    public static HeaderBannerJson parse(final String json) {
        try {
            return new Gson().fromJson(json, HeaderBannerJson.class);
        } catch (Exception e) {
            return null;
        }
    }
}
