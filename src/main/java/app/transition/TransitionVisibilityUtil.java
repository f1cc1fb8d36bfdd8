/*
 * Forwards to View.setTransitionVisibility, which changes a view's visibility without triggering
 * other changes on the view.
 */
package app.transition;

import android.view.View;

public abstract class TransitionVisibilityUtil {
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
