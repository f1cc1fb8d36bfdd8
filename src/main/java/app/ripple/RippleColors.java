/*
 * Builds and checks ripple color lists. createRippleColor reads a source list's pressed colors and
 * doubles their alpha. sanitize replaces null with a transparent list and only warns on older
 * platforms. hasEnabledAndActiveState tests a drawable state set. The state arrays are shared
 * constants.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class RippleColors {
    static final String tag = RippleColors.class.getSimpleName();
    private static final int[] selectedState = new int[]{android.R.attr.state_selected};
    private static final int[] pressedState = new int[]{android.R.attr.state_pressed};
    private static final int[] selectedPressedState = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    private static final int[] enabledPressedState = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final int NO_COLOR = 0;

    /**
     * A null list yields NO_COLOR, which stays fully transparent. Otherwise the alpha is doubled
     * and capped at 255 while RGB is kept: alpha 64 becomes 128, and alpha 200 becomes 255.
     */
    private static int getColorForStates(ColorStateList rippleColor, int[] states) {
        int color = NO_COLOR;
        if (rippleColor != null) {
            color = rippleColor.getColorForState(states, rippleColor.getDefaultColor());
        }
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static ColorStateList createRippleColor(ColorStateList rippleColor) {
        // ColorStateList uses the first spec that matches, so the selected entry must come before
        // StateSet.NOTHING, which matches any state.
        return new ColorStateList(new int[][]{selectedState, StateSet.NOTHING},
                new int[]{
                        getColorForStates(rippleColor, selectedPressedState),
                        getColorForStates(rippleColor, pressedState)
                });
    }

    public static ColorStateList sanitize(ColorStateList rippleColor) {
        if (rippleColor == null) {
            return ColorStateList.valueOf(NO_COLOR);
        }
        // Only up to API 27 does a transparent default with a visible enabled-and-pressed color
        // get reported. The list is returned unchanged either way.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && (Color.alpha(rippleColor.getDefaultColor()) == NO_COLOR)
                && (Color.alpha(rippleColor.getColorForState(enabledPressedState, NO_COLOR)) != NO_COLOR)) {
            Log.w(tag, "Use a non-transparent color for the default color as it will be used to finish ripple"
                                   + " animations.");
        }
        return rippleColor;
    }

    /**
     * True only when state_enabled appears together with at least one of focused, pressed or
     * hovered.
     */
    public static boolean hasEnabledAndActiveState(int[] stateSet) {
        boolean enabled = false;
        boolean activated = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
                continue;
            }
            if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed) {
                activated = true;
                continue;
            }
            if (state == android.R.attr.state_hovered) {
                activated = true;
            }
        }
        return enabled && activated;
    }
}
