package app.transition;

import android.view.View;

import androidx.transition.r0_2;

import app.theme.CropResultReader;

import java.util.HashMap;

/**
 * Captures each view's visibility and on-screen center under the two propagation keys.
 */
public abstract class VisibilityPropagation extends CropResultReader {
    private static final String[] propagationKeys = {
            "android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"
    };

    @Override
    public final void captureValues(r0_2 values) {
        View view = values.b;
        HashMap<String, Object> valueMap = values.a;
        // Reuses visibility already captured under the Visibility transition's key. Otherwise it
        // falls back to the view's current visibility.
        Integer visibility = (Integer) valueMap.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        valueMap.put("android:visibilityPropagation:visibility", visibility);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The center includes translation. For example, screen x 100, translationX 10.4 (rounds to
        // 10) and width 50 give x = 135.
        location[0] = Math.round(view.getTranslationX()) + location[0];
        location[0] += view.getWidth() / 2;
        location[1] = Math.round(view.getTranslationY()) + location[1];
        location[1] += view.getHeight() / 2;
        valueMap.put("android:visibilityPropagation:center", location);
    }

    @Override
    public final String[] getPropertyKeys() {
        return propagationKeys;
    }

    /**
     * Returns -1 when values or the captured center is absent.
     */
    public static int getCenterX(r0_2 values) {
        if (values == null) {
            return -1;
        }
        int[] center = (int[]) values.a.get("android:visibilityPropagation:center");
        if (center != null) {
            return center[0];
        }
        return -1;
    }

    public static int getCenterY(r0_2 values) {
        if (values == null) {
            return -1;
        }
        int[] center = (int[]) values.a.get("android:visibilityPropagation:center");
        if (center != null) {
            return center[1];
        }
        return -1;
    }
}
