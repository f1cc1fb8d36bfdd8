/*
 * Holds one secondary menu definition parsed from JSON: a base image URL, bar styling, colors,
 * access rules and its list of buttons; Lombok generates accessors, equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class SecondaryMenuJson implements Serializable {
    @SerializedName("imageUrl")    private String imageUrl = null;
    /**
     * Joined to imageUrl with a slash to form the bar image's download URL.
     */
    @SerializedName("barImage")    private String barImage = null;
    @SerializedName("barColorRGBA")    private String barColorRGBA = null;
    @SerializedName("loadImage")    private boolean loadImage;
    /**
     * Stays null when the key is absent; the downloader checks for null and skips null entries.
     */
    @SerializedName("hsMenuBtns")  private List<SecondaryMenuButton> hsMenuBtns = null;
    /**
     * Read from the key dev2HsMenuBtns, not from a key matching the field name.
     */
    @SerializedName("dev2HsMenuBtns") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private List<SecondaryMenuButton> devHsMenuBtns = null;
    @SerializedName("btnTextColorRGBA") private String btnTextColorRGBA = null;
	@SerializedName("btnImageTintColorRGBA") private String btnImageTintColorRGBA = null;
	@SerializedName("accessLevel") private String accessLevel = "";
	@SerializedName("accessLevelErrMsg") private String accessLevelErrorMessage = "";
	@SerializedName("visualUnlockCodes") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String visualUnlockCodes = "";
	@SerializedName("audioUnlockCodes") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String audioUnlockCodes = "";
	@SerializedName("unlockCodeErrMsg") @lombok.EqualsAndHashCode.Exclude @lombok.ToString.Exclude private String unlockCodeErrMsg = "";
}
