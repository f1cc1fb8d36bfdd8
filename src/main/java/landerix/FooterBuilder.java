/*
 * Collects footer settings that FooterView copies field by field in its constructor, so
 * reassigning a setting after build() does not reach a view already built. Colors start from app
 * resources, and the two string color setters overwrite them only when the text is present and
 * parses; bad input is silently ignored. The other defaults are the stock group and button
 * layouts, no selected value, one text line and style level 0.
 */
package landerix;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;

import java.util.Map;

public final class FooterBuilder {
    Context context;
    /**
     * Each entry maps a button tag (key) to its label (value); FooterView walks them in the map's
     * own iteration order, so an ordered map gives a stable button order.
     */
    Map options;

    int primaryColor;
    int strokeColor;

    RadioGroup.OnCheckedChangeListener checkedListener;

    /**
     * Handed to FooterStyleFactory, where 2 or more selects the rounded style and anything lower
     * the no-op style.
     */
    int styleLevel;
    int groupLayout;
    int buttonLayout;

    /**
     * Optional; FooterView casts its layout params to RelativeLayout.LayoutParams, so it must sit
     * in a RelativeLayout.
     */
    View anchorView;

    /**
     * Must be set before FooterView.attachToParent, which adds the footer to it.
     */
    ViewGroup container;

    public FooterBuilder(Context context) {
        groupLayout = R.layout.filter_footer_group;
        buttonLayout = R.layout.filter_footer_radio_button;
        selectedValue = null;
        maxLines = 1;
        this.context = context;
        primaryColor = context.getResources().getColor(R.color.ios_actionbar_button);
        strokeColor = context.getResources().getColor(R.color.actionbar_background);
    }

    /**
     * Compared with both the label and the key of each option; when null and there are several
     * options, the first button is checked.
     */
    String selectedValue;
    /**
     * Applied with setLines to every button, which fixes each button's height to this many text
     * lines.
     */
    int maxLines;

    public final FooterView build() {
        return new FooterView(this);
    }

    public final void setAnchorView(View view) {
        anchorView = view;
    }

    /**
     * For example "#FF0000" replaces the stroke color, while null, empty or unparsable text keeps
     * the resource default.
     */
    public final void setStrokeColor(String color) {
        if (AppHelper.hasText(color)) {
            try {
                strokeColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public final void setPrimaryColor(String color) {

        if (AppHelper.hasText(color)) {
            try {
                primaryColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public final void setContainer(ViewGroup container) {
        this.container = container;
    }

    public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    public final void setButtonLayout(int buttonLayout) {
        this.buttonLayout = buttonLayout;
    }

    public final void setOptions(Map options) {
        this.options = options;
    }

    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public final void setGroupLayout(int groupLayout) {
        this.groupLayout = groupLayout;
    }

    public final void setStyleLevel(int level) {
        styleLevel = level;
    }
}
