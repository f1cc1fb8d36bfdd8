/*
 * Records each view's visibility and on-screen center so a subclass's start delay can use them.
 * The class stays abstract because TransitionPropagation's getStartDelay is left to subclasses.
 * getCenterX and getCenterY read the recorded center back and return -1 when the values or the
 * center are missing.
 */
package app.transition;

import android.view.View;

import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

import java.util.HashMap;

public abstract class VisibilityPropagation extends TransitionPropagation {
    private static final String[] propagationKeys = {
            "android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"
    };

    @Override
    public final void captureValues(TransitionValues values) {
        View view = values.view;
        java.util.Map<String, Object> valueMap = values.values;
        // Prefers the visibility already captured under android:visibility:visibility and falls
        // back to the view's own visibility.
        Integer visibility = (Integer) valueMap.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        valueMap.put("android:visibilityPropagation:visibility", visibility);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The center adds the rounded translation and half the size to the screen position. At
        // (100, 200) with translation (10.4, -3.6) and size 50×30, it is x = 100+10+25 = 135 and y
        // = 200-4+15 = 211.
        location[0] = Math.round(view.getTranslationX()) + location[0];
        location[0] += view.getWidth() / 2;
        location[1] = Math.round(view.getTranslationY()) + location[1];
        location[1] += view.getHeight() / 2;
        valueMap.put("android:visibilityPropagation:center", location);
    }

    @Override
    public final String[] getPropagationProperties() {
        // These keys tell the transition which captured values the propagation depends on.
        return propagationKeys;
    }

    public static int getCenterX(TransitionValues values) {
        if (values == null) {
            return -1;
        }
        int[] center = (int[]) values.values.get("android:visibilityPropagation:center");
        if (center != null) {
            return center[0];
        }
        return -1;
    }

    public static int getCenterY(TransitionValues values) {
        if (values == null) {
            return -1;
        }
        int[] center = (int[]) values.values.get("android:visibilityPropagation:center");
        if (center != null) {
            return center[1];
        }
        return -1;
    }
}
