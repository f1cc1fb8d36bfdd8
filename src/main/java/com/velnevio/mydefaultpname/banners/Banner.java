/*
 * Holds one banner entry as Gson reads it from JSON, with the serialized key names mapped onto
 * field names; Lombok generates its accessors, equality and string form.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class Banner implements Serializable {
    /**
     * Sets only the two image paths, so every other field keeps its Java default: id 0,
     * chanceMultiplier 0, externalLink false, and null strings.
     */
    public Banner(final String landscapeBannerUri, final String portraitBannerUri) {
        this.landscapeBannerUri = landscapeBannerUri;
        this.portraitBannerUri = portraitBannerUri;
    }

    /**
     * The click listeners in this package report a tap only when this id is above zero.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("landImage")
    private String landscapeBannerUri;

    @SerializedName("portImage")
    private String portraitBannerUri;

    @SerializedName("chanceMult")
    private float chanceMultiplier;

    @SerializedName("externalLink")
    private boolean externalLink;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("accessibilityLabel")
    private String accessibilityLabel;

    @SerializedName("contentLink")
    private String contentLink;
}
