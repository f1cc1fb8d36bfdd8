/*
 * Builds a bottom-docked segmented filter bar from a FooterBuilder snapshot. attachToParent
 * inflates the group layout, adds it to the container aligned to the parent's bottom, optionally
 * keeps the anchor view above it, then calls populateGroup. populateGroup picks a style, paints
 * the footer and rebuilds the RadioGroup with one width-scaled button per option, checking the one
 * that matches selectedValue. The checked-change listener is detached while buttons are added and
 * reattached at the end, so checks made during the build are not reported. setVisible needs
 * attachToParent to have created the footer first.
 */
package landerix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.eventsatfmi.R;

import java.util.Iterator;
import java.util.Map;

public final class FooterView {
    private Context context;
    private int primaryColor;
    private int strokeColor;
    /**
     * Not assigned anywhere in this class, so it stays -1 and populateGroup passes strokeColor as
     * the style's last argument.
     */
    private int backgroundColor = -1;
    private int styleLevel;

    private ViewGroup parentView;
    private ViewGroup footerView;
    private View anchorView;

    private RadioGroup.OnCheckedChangeListener checkedListener;
    private Map options;
    private int groupLayout;
    private int buttonLayout;
    private final String selectedValue;
    private final int maxLines;

    FooterView(FooterBuilder builder) {
        context = builder.context;
        primaryColor = builder.primaryColor;
        strokeColor = builder.strokeColor;
        styleLevel = builder.styleLevel;
        groupLayout = builder.groupLayout;
        buttonLayout = builder.buttonLayout;
        parentView = builder.container;
        anchorView = builder.anchorView;
        options = builder.options;
        checkedListener = builder.checkedListener;
        selectedValue = builder.selectedValue;
        maxLines = builder.maxLines;
    }

    public final void attachToParent() {
        // Inflated without a parent, so the layout root's own layout attributes are dropped; the
        // params built below supply size and placement instead.
        footerView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(groupLayout, null);
        RadioGroup radioGroup = (RadioGroup) footerView.findViewById(R.id.footer_filter_group);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 12 is
        // RelativeLayout.ALIGN_PARENT_BOTTOM, which only works when the container is a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(12);
        parentView.addView(footerView, params);
        if (anchorView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorView
                    .getLayoutParams();
            // Rule 2 is RelativeLayout.ABOVE and it is keyed on the footer's id, so the group
            // layout's root needs an id for the anchor to stay above the footer.
            layoutParams.addRule(2, footerView.getId());
            anchorView.setLayoutParams(layoutParams);
        }
        populateGroup(footerView, radioGroup);
    }

    public final void populateGroup(ViewGroup groupContainer, RadioGroup radioGroup) {
        FooterStyle style;
        if (backgroundColor != -1) {
            style = FooterStyleFactory.createStyle(styleLevel, context, primaryColor, strokeColor,
                    backgroundColor);
        } else {
            style =
                    FooterStyleFactory.createStyle(styleLevel, context, primaryColor, strokeColor, strokeColor);
        }
        style.paintFooter(groupContainer);
        // Clearing first lets this method run again without duplicating buttons, and removing the
        // listener keeps the setChecked calls below from reaching it.
        radioGroup.removeAllViews();
        radioGroup.setOnCheckedChangeListener(null);
        Iterator topCell = options.entrySet().iterator();
        boolean isFirst = true;
        while (topCell.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) topCell.next();
            // An empty key ends the build without attaching the listener
            if (entry.getKey().isEmpty()) {
                return;
            }
            RadioButton button = (RadioButton)
                    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(buttonLayout,
                            radioGroup, false);
            button.setText(entry.getValue());
            button.setLines(maxLines);
            float width = context.getResources().getDimension(R.dimen.footer_txt_width);
            // With a base width of 100 px, "Music" (5 chars) gets 67, "Conferences" (11 chars)
            // stays 100, and "Workshops & Talks" (17 chars) or "Activity" get 145.
            if (entry.getValue().length() < 7) {
                width = (float) ((double) width * 0.67D);
            } else if (entry.getValue().length() > 11 ||
                    entry.getValue().equalsIgnoreCase("Activity")) {
                width = (float) ((double) width * 1.45D);
            }

            button.setWidth((int) width);
            // The option key rides on the button as its tag, so a listener can recover which
            // option was picked.
            button.setTag(entry.getKey());
            radioGroup.addView(button);
            // A lone option is checked whatever selectedValue is; with several, the first is
            // checked here only when nothing is preselected.
            if (isFirst) {
                if (!topCell.hasNext()) {
                    style.styleSingle(button);
                    button.setChecked(true);
                } else {
                    style.styleFirst(button);
                    if (selectedValue == null) {
                        button.setChecked(true);
                    }
                }

                isFirst = false;
            } else if (!topCell.hasNext()) {
                style.styleLast(button);
            } else {
                style.styleMiddle(button);
            }

            // A match on either label or key checks the button; if selectedValue matches nothing
            // and there are several options, no button ends up checked.
            if (selectedValue != null && selectedValue.equals(entry.getValue())) {
                button.setChecked(true);
            } else if (selectedValue != null && selectedValue.equals(entry.getKey())) {
                button.setChecked(true);
            }
        }

        // Reached only when no empty key stopped the loop.
        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    public void setVisible(int visible) {
        // footerView is created in attachToParent, so calling this earlier throws a
        // NullPointerException.
        footerView.setVisibility(visible);
    }
}
