/*
 * Paints a segmented-control look: the footer gets a flat background, the first and last buttons
 * get rounded outer corners, middle ones square edges, and a lone button is rounded on all four
 * corners. First, middle and last buttons use a StateListDrawable that fills with the primary
 * color when checked and with the background color plus a 1 dp primary border when unchecked. Text
 * takes the given text color when checked and the primary color otherwise. The wrapped context is
 * not read by any method here.
 */
package landerix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

import app.util.AppHelper;

final class RoundedFooterStyle extends ContextWrapper implements FooterStyle {
    /**
     * Radii come in x/y pairs clockwise from top-left; firstRadii rounds top-left and bottom-left
     * by 6 dp, lastRadii top-right and bottom-right, allRadii every corner, all converted once
     * when the class loads.
     */
    private static final float[] firstRadii = new float[]{AppHelper.dpToPx(6.0F),
            AppHelper.dpToPx(6.0F), 0.0F, 0.0F, 0.0F, 0.0F, AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F)};
    private static final float[] lastRadii = new float[]{0.0F, 0.0F, AppHelper.dpToPx(6.0F),
            AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F), 0.0F, 0.0F};
    private static final float[] allRadii = new float[]{AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F),
            AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F),
            AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F), AppHelper.dpToPx(6.0F)};
    ColorStateList textColors;
    int primaryColor;
    int backgroundColor;
    ColorDrawable backgroundDrawable = null;
    /**
     * A ColorStateList returns the first state set that matches, so checked maps to stateColors[0]
     * and everything else falls through to stateColors[1].
     */
    int[][] stateSets = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    int[] stateColors = new int[2];

    /**
     * FooterStyleFactory passes its stroke color in as backgroundColor and its background color,
     * or the stroke again, as textColor.
     */
    public RoundedFooterStyle(Context context, int primaryColor, int backgroundColor, int textColor) {
        super(context);
        this.primaryColor = primaryColor;
        this.backgroundColor = backgroundColor;
        backgroundDrawable = new ColorDrawable(backgroundColor);
        stateColors[0] = textColor;
        stateColors[1] = primaryColor;
        textColors = new ColorStateList(stateSets, stateColors);
    }

    /**
     * Both gradient stops are the same color, so the result is a solid fill with a 1 dp border and
     * the given corner radii.
     */
    private static GradientDrawable createRoundedDrawable(float[] radii, int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color});
        drawable.setStroke(AppHelper.dpToPx(1.0F), stroke);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    @Override
    public void styleMiddle(RadioButton radioButton) {
        // Checked middle segments get a plain primary fill with no border or rounding; unchecked
        // ones get the background fill outlined by a 1 dp primary border.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(primaryColor));
        GradientDrawable uncheckedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{backgroundColor, backgroundColor});
        uncheckedDrawable.setStroke(AppHelper.dpToPx(1.0F), primaryColor);
        drawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
        radioButton.setBackground(drawable);
        radioButton.setTextColor(textColors);
    }

    @Override
    public void styleSingle(RadioButton radioButton) {
        // Not state-dependent: the lone button stays primary-filled whether checked or not, and
        // since buildFooter always checks it, its text shows the checked color.
        radioButton.setBackground(
                createRoundedDrawable(allRadii, primaryColor, primaryColor));
        radioButton.setTextColor(textColors);
    }

    @Override
    public void styleFirst(RadioButton radioButton) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked},
                createRoundedDrawable(firstRadii, primaryColor, primaryColor));
        drawable.addState(new int[]{-android.R.attr.state_checked},
                createRoundedDrawable(firstRadii, backgroundColor, primaryColor));
        radioButton.setBackground(drawable);
        radioButton.setTextColor(textColors);
    }

    @Override
    public void styleLast(RadioButton radioButton) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked},
                createRoundedDrawable(lastRadii, primaryColor, primaryColor));
        drawable.addState(new int[]{-android.R.attr.state_checked},
                createRoundedDrawable(lastRadii, backgroundColor, primaryColor));
        radioButton.setBackground(drawable);
        radioButton.setTextColor(textColors);
    }

    @Override
    public void paintFooter(View footerView) {
        // Fills the footer with the background color given to the constructor, using the one
        // drawable this style created there.
        footerView.setBackground(backgroundDrawable);
    }
}
