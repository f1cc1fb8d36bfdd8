/*
 * Holds one secondary menu button as read from menu JSON by Gson, with each field mapped to its
 * JSON key by SerializedName. Lombok's Data generates the accessors, equals, hashCode and
 * toString; fields marked Exclude take no part in equality or in the string form.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@lombok.Data
public class SecondaryMenuButton implements Serializable {
    @SerializedName("id")          private String id = null;
    @SerializedName("heading")  private String heading = null;
    @SerializedName("phoneHeading")  private String phoneHeading = null;
    /**
     * The downloader builds this image's URL as the menu's imageUrl, a slash, and this name.
     */
    @SerializedName("imageName")    private String imageName = null;// uses global url
    @SerializedName("activity") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private int activity = 0;
    @SerializedName("action")  private int action = 0;
    @SerializedName("activityMessage") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String activityMessage = null;
    @SerializedName("webLink")  private String webLink = null;
    /**
     * Values that popUpStyle is compared against; its default 0 matches POPUPSTYLE_SIMPLE. Gson
     * skips static fields, so these are never read from JSON.
     */
    public static final int POPUPSTYLE_SIMPLE = 0;
    public static final int POPUPSTYLE_HTML = 1;
    @SerializedName("popupstyle") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private int popUpStyle = 0;
    @SerializedName("popupbody") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String popUpBody = null;
    @SerializedName("popuptitle") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String popUpTitle = null;
    /**
     * Defaults to true when the key is missing from the JSON, since the field initializer runs in
     * the no-argument constructor Gson uses.
     */
    @SerializedName("externalLink") private boolean externalLink = true;
    @SerializedName("accessibilityLabel") private String accessibilityLabel = null;
    @SerializedName("btnImageTintColorRGBA") private String btnImageTintColorRGBA = null;
    @SerializedName("btnTextColorRGBA") private String btnTextColorRGBA = null;
    @SerializedName("hashtag") private String hashtag = null;
    @SerializedName("accessLevel") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String accessLevel = "";
    @SerializedName("accessLevelErrMsg") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String accessLevelErrorMessage = "";
    @SerializedName("visualUnlockCodes") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String visualUnlockCodes = "";
	@SerializedName("audioUnlockCodes") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String audioUnlockCodes = "";
	@SerializedName("unlockCodeErrMsg") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String unlockCodeErrMsg = "";
	/**
	 * No setter is generated, so callers read this value but it is filled from the JSON infoId
	 * key.
	 */
	@SerializedName("infoId") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude @lombok.Setter(lombok.AccessLevel.NONE) private int infoPageId = 0;
}
