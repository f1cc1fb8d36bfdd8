package com.velnevio.mydefaultpname.janus;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.util.AppHelper;

/**
 * The picker settings JSON: urls, appearance, general, user account, labels and menus. The
 * flattening getters read one value of a section and give null (or 0) when that section is
 * missing; the colour getters parse the hex values with a fixed fallback.
 */
public class JanusJson implements Serializable {

    @SerializedName("urls")
    private Urls urls;

    @SerializedName("appearance")
    private Appearance appearance;

    @SerializedName("general")
    private General general;

    @SerializedName("userAccount")
    private UserAccount userAccount;

    @SerializedName("labels")
    private JanusLanguageLabel labels;

    @SerializedName("menus")
    private JanusMenus menus;

    // Not in the JSON: convertJsonMenu fills it from menus, and the repository stores it.
    private transient String secondaryMenuJson;

    public final Urls getUrls() {
        return urls;
    }

    public final void setUrls(Urls urls) {
        this.urls = urls;
    }

    public final Appearance getAppearance() {
        return appearance;
    }

    public final void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    public final General getGeneral() {
        return general;
    }

    public final void setGeneral(General general) {
        this.general = general;
    }

    public final UserAccount getUserAccount() {
        return userAccount;
    }

    public final void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public final JanusLanguageLabel getLabels() {
        return labels;
    }

    /**
     * Takes the stored label rows and sorts them into english and french by their language code;
     * rows of other languages are left out.
     */
    public final void setLabels(List labelRows) {
        JanusLanguageLabel languageLabel = new JanusLanguageLabel();
        if (labelRows != null) {
            for (Object row : labelRows) {
                JanusLabel label = (JanusLabel) row;
                if ("english".equals(label.getLanguageCode())) {
                    languageLabel.setEnglish(label);
                } else if ("french".equals(label.getLanguageCode())) {
                    languageLabel.setFrench(label);
                }
            }
        }
        this.labels = languageLabel;
    }

    /**
     * French for a French device language ("fr"), English for every other one; null when there
     * are no labels.
     */
    public final JanusLabel getLabelForLanguage(String language) {
        if (labels == null) {
            return null;
        }
        if ("fr".equals(language)) {
            return labels.getFrench();
        }
        return labels.getEnglish();
    }

    public final JanusMenus getMenus() {
        return menus;
    }

    public final void setMenus(JanusMenus menus) {
        this.menus = menus;
    }

    /**
     * Turns the secondary menu into JSON text; without a secondary menu the text stays as it was.
     */
    public final void convertJsonMenu() {
        if (menus != null && menus.getSecondaryMenu() != null) {
            secondaryMenuJson = new Gson().toJson(menus.getSecondaryMenu());
        }
    }

    public final String getSecondaryMenuJson() {
        return secondaryMenuJson;
    }

    public final String getEventEndpoint() {
        return urls == null ? null : urls.getEventEndpoint();
    }

    /**
     * Seconds between event list downloads; 0 without a urls section.
     */
    public final int getUpdateTimer() {
        return urls == null ? 0 : urls.getUpdateTimer();
    }

    public final String getBackgroundHexColor() {
        return appearance == null ? null : appearance.getBackgroundHexColor();
    }

    public final String getNavigationBackgroundHexColor() {
        return appearance == null ? null : appearance.getNavigationBackgroundHexColor();
    }

    public final String getNavigationForegroundHexColor() {
        return appearance == null ? null : appearance.getNavigationForegroundHexColor();
    }

    public final String getButtonHexColorRaw() {
        return appearance == null ? null : appearance.getButtonHexColor();
    }

    public final String getButtonTextHexColor() {
        return appearance == null ? null : appearance.getButtonTextHexColor();
    }

    public final String getButtonIconHexColor() {
        return appearance == null ? null : appearance.getButtonIconHexColor();
    }

    public final String getMenuBgHexColor() {
        return appearance == null ? null : appearance.getMenuBgHexColor();
    }

    public final String getMenuFgHexColor() {
        return appearance == null ? null : appearance.getMenuFgHexColor();
    }

    public final String getDaysLookAheadRaw() {
        return general == null ? null : general.getDaysLookAhead();
    }

    public final String getDaysLookBackRaw() {
        return general == null ? null : general.getDaysLookBack();
    }

    /**
     * Days ahead for the upcoming events query; 0 when missing or not a number.
     */
    public final int getDaysLookAhead() {
        return parseDays(getDaysLookAheadRaw());
    }

    /**
     * Days back for the upcoming events query; 0 when missing or not a number.
     */
    public final int getDaysLookBack() {
        return parseDays(getDaysLookBackRaw());
    }

    public final String getExternalLoginEndPoint() {
        return userAccount == null ? null : userAccount.getExternalLoginEndpoint();
    }

    public final int getExternalLoginTimer() {
        return userAccount == null ? 0 : userAccount.getExternalLoginTimer();
    }

    /**
     * Screen background; white when unset.
     */
    public final int getBackgroundColor() {
        return AppHelper.parseColorOr(Color.WHITE, getBackgroundHexColor());
    }

    /**
     * Toolbar and status bar background; black when unset.
     */
    public final int getNavigationBackgroundColor() {
        return AppHelper.parseColorOr(Color.BLACK, getNavigationBackgroundHexColor());
    }

    /**
     * Toolbar text and icon colour; white when unset.
     */
    public final int getNavigationForegroundColor() {
        return AppHelper.parseColorOr(Color.WHITE, getNavigationForegroundHexColor());
    }

    /**
     * Secondary menu button background; black when unset.
     */
    public final int getMenuButtonBackgroundColor() {
        return AppHelper.parseColorOr(Color.BLACK, getMenuBgHexColor());
    }

    /**
     * Secondary menu button text and icon colour; white when unset.
     */
    public final int getMenuButtonForegroundColor() {
        return AppHelper.parseColorOr(Color.WHITE, getMenuFgHexColor());
    }

    private static int parseDays(String days) {
        if (days == null) {
            return 0;
        }
        try {
            return Integer.parseInt(days.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
