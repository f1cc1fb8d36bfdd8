/*
 * Configures and fills an existing segmented RadioGroup footer without inflating the group itself:
 * buildFooter styles the given footer view, rebuilds one wrap-content button per option, checks
 * the preselected one and reattaches the listener. About 350 ms later, on the main thread,
 * FooterWidthEqualizer widens every button to the widest measured one. Setters only change fields,
 * so they take effect only if called before buildFooter. The copy constructor shares the options
 * map and listener references rather than copying their contents.
 */
package landerix;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class LandeRix {
    private Context context;
    private int primaryColor;
    private int strokeColor;
    /**
     * Used only once a background color has been set. Until then buildFooter uses the stroke color
     * as the style's last argument.
     */
    private int backgroundColor = -1;
    /**
     * Set only when setBackgroundColor parses its input; buildFooter tests this flag rather than
     * backgroundColor, so a parsed color of -1 (opaque white, 0xFFFFFFFF) still counts as set.
     */
    private boolean hasBackgroundColor = false;
    /**
     * Stays 0, the no-op style, unless enableStyledMode raises it to 2.
     */
    private int styleLevel;

    private RadioGroup.OnCheckedChangeListener checkedListener;
    private Map options;

    private int buttonLayout = R.layout.filter_footer_radio_button;

    /**
     * Only the copy constructor can change it here; while null, buildFooter checks the first of
     * several buttons.
     */
    private String selectedValue = null;

    public LandeRix(Context context) {
        this.context = context;
        primaryColor = context.getResources().getColor(R.color.ios_actionbar_button);
        strokeColor = context.getResources().getColor(R.color.actionbar_background);
    }

    public LandeRix(LandeRix original) {
        context = original.context;
        primaryColor = original.primaryColor;
        strokeColor = original.strokeColor;
        backgroundColor = original.backgroundColor;
        hasBackgroundColor = original.hasBackgroundColor;
        styleLevel = original.styleLevel;
        buttonLayout = original.buttonLayout;
        options = original.options;
        checkedListener = original.checkedListener;
        selectedValue = original.selectedValue;
    }

    public final void enableStyledMode() {
        styleLevel = 2;
    }

    /**
     * A fully transparent stroke; because the factory passes the stroke as the rounded style's
     * background, this also makes the footer and unchecked segments transparent.
     */
    public final void useTransparentStroke() {
        if (AppHelper.hasText("#00FFFFFF")) {
            try {
                strokeColor = Color.parseColor("#00FFFFFF");
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * In the rounded style white then becomes the checked fill, the segment border and the
     * unchecked text color.
     */
    public final void useWhitePrimary() {
        if (AppHelper.hasText("#FFFFFF")) {
            try {
                primaryColor = Color.parseColor("#FFFFFF");
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * In the rounded style this color ends up as the checked-button text color, not the footer
     * fill; empty or unparsable text leaves the previous state, including the flag.
     */
    public final void setBackgroundColor(String color) {
        if (AppHelper.hasText(color)) {
            try {
                backgroundColor = Color.parseColor(color);
                hasBackgroundColor = true;
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public final void resetButtonLayout() {
        buttonLayout = R.layout.filter_footer_radio_button;
    }

    public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    /**
     * The map's insertion order becomes the left-to-right button order.
     */
    public final void setOptions(LinkedHashMap options) {
        this.options = (Map) options;
    }

    public final void buildFooter(ViewGroup footerView, RadioGroup radioGroup) {
        FooterStyle createStyle;
        // Without a background color, strokeColor fills both of the last two slots, so checked
        // text takes the stroke color.
        if (hasBackgroundColor) {
            createStyle = FooterStyleFactory.createStyle(styleLevel, context, primaryColor, strokeColor,
                    backgroundColor);
        } else {
            createStyle =
                    FooterStyleFactory.createStyle(styleLevel, context, primaryColor, strokeColor, strokeColor);
        }
        createStyle.paintFooter(footerView);
        // Clearing first lets buildFooter run again without duplicating buttons, and the null
        // listener keeps the setChecked calls below from being reported.
        radioGroup.removeAllViews();
        radioGroup.setOnCheckedChangeListener(null);
        Iterator topCell = options.entrySet().iterator();
        boolean isFirst = true;
        int padding;
        while (topCell.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) topCell.next();
            // An empty key ends the build without attaching the listener
            if (entry.getKey().isEmpty()) {
                return;
            }
            RadioButton button = (RadioButton)
                    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(buttonLayout, radioGroup,
                            false);
            button.setText(entry.getValue());
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) button.getLayoutParams();
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each button first sizes to its own
            // text, giving the equalizer natural widths to compare.
            layoutParams.width = -2;
            layoutParams.height = -1;
            button.setLayoutParams(layoutParams);
            padding = AppHelper.dpToPx(10.0F);
            button.setPadding(padding, padding, padding, padding);
            button.setTag(entry.getKey());
            radioGroup.addView(button);
            // A lone option is always checked; with several, the first is checked only when no
            // value is preselected.
            if (isFirst) {
                if (!topCell.hasNext()) {
                    createStyle.styleSingle(button);
                    button.setChecked(true);
                } else {
                    createStyle.styleFirst(button);
                    if (selectedValue == null) {
                        button.setChecked(true);
                    }
                }

                isFirst = false;
            } else if (!topCell.hasNext()) {
                createStyle.styleLast(button);
            } else {
                createStyle.styleMiddle(button);
            }

            // A selected value matching either the label or the key checks that button.
            if (selectedValue != null && selectedValue.equals(entry.getValue())) {
                button.setChecked(true);
            } else if (selectedValue != null && selectedValue.equals(entry.getKey())) {
                button.setChecked(true);
            }
        }

        // Reached only after the whole map was walked, so an empty key that returns early also
        // skips the width pass.
        radioGroup.setOnCheckedChangeListener(checkedListener);
        // The delay gives the buttons time to be laid out so getWidth returns real widths;
        // Functions.ON_ERROR_MISSING sends any error from the action to RxJavaPlugins as an
        // OnErrorNotImplementedException.
        Completable.timer(350L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(Functions.ON_ERROR_MISSING, new FooterWidthEqualizer(this, radioGroup)));
    }
}
