/*
 * Small static helpers: colours from "r,g,b,a" text, HTML in web views at the screen's font size,
 * text that is shown or else hides its view, and a null check.
 */
package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public final class UiHelpers {

    private UiHelpers() {
    }

    /**
     * Colour from "r,g,b,a" text (channels 0 to 255, alpha 0 to 1; spaces allowed), for example
     * "255, 255, 255, 1" is opaque white. Malformed text throws.
     */
    public static int parseRgba(String rgba) {
        String[] parts = rgba.split(",");
        int r = Integer.parseInt(parts[0].trim());
        int g = Integer.parseInt(parts[1].trim());
        int b = Integer.parseInt(parts[2].trim());
        float a = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
        return Color.argb(Math.round(a * 255), r, g, b);
    }

    /**
     * Colour from "r,g,b,a" text, or the given colour when the text is empty or malformed.
     */
    public static int parseRgbaOrDefault(int defaultColor, String rgba) {
        if (TextUtils.isEmpty(rgba)) {
            return defaultColor;
        }
        try {
            return parseRgba(rgba);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    /**
     * Body text size for web views: 24 on large screens, 12 otherwise.
     */
    public static int webBodyFontSize() {
        return isLargeScreen() ? 24 : 12;
    }

    /**
     * Reading text size for web views: 20 on large screens, 14 otherwise.
     */
    public static int webReadingFontSize() {
        return isLargeScreen() ? 20 : 14;
    }

    /**
     * Shows the HTML in the web view at the given default font size.
     */
    public static void loadHtml(WebView webView, String html, int fontSize) {
        webView.getSettings().setDefaultFontSize(fontSize);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Shows the HTML in the web view at the given font size, on the given background and in the
     * given text colour; colours are hex text with alpha first, such as "ffffffff".
     */
    public static void loadHtmlWithColors(WebView webView, String html, int fontSize, String backgroundHex, String textHex) {
        String background = cssColor(backgroundHex);
        String text = cssColor(textHex);
        webView.setBackgroundColor((int) Long.parseLong(backgroundHex, 16));
        String page = "<html><head><style>body{background-color:" + background + ";color:" + text
                + ";}a{color:" + text + ";}</style></head><body>" + (html == null ? "" : html) + "</body></html>";
        loadHtml(webView, page, fontSize);
    }

    /**
     * Returns the object, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return object;
    }

    /**
     * Shows the text when the value is not empty; otherwise the view is hidden (GONE).
     */
    public static void setTextOrGone(TextView view, String value, String text) {
        setTextOrHide(view, value, text, View.GONE);
    }

    /**
     * Shows the text when the value is not empty; otherwise the view is hidden (GONE).
     */
    public static void setStyledTextOrGone(TextView view, String value, CharSequence text) {
        setTextOrHide(view, value, text, View.GONE);
    }

    /**
     * Shows the text when the value is not empty; otherwise the view gets the given visibility.
     */
    public static void setTextOrHide(TextView view, String value, CharSequence text, int hiddenVisibility) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(hiddenVisibility);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static String cssColor(String hex) {
        if (hex == null) {
            return "inherit";
        }
        String padded = hex.length() >= 8 ? hex : "00000000".substring(hex.length()) + hex;
        return "#" + padded.substring(padded.length() - 6);
    }
}
