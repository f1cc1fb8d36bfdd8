/*
 * Drives the slide-show drawing toolbar from one click listener class. The action code, fixed at
 * construction, chooses between showing the swatches, opening the color popup, opening navigation,
 * selecting a tool and selecting the eraser. Every branch works on the shared SlideShowActivity,
 * mostly through its static helpers.
 */
package com.velnevio.mydefaultpname;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * One listener class serves several slide-show buttons; the action code picks the behaviour:
 * 0 the selected color (shows the color swatches), 1 the color picker (the color grid popup),
 * 2 the navigation menu, 3 to 5 the pen, pencil and highlighter, and any code above 5 the eraser.
 */
public final class SlideShowClickListener implements View.OnClickListener {
    public final int action;
    public final SlideShowActivity activity;

    public SlideShowClickListener(SlideShowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SlideShowActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Hides the selected-color view and shows the swatch row; ActionClickListener
                // reverses this after a color is picked.
                activity.selectedColor.setVisibility(View.GONE);
                activity.moreColorsLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                // The popup is created on first use and then kept on the activity, so later clicks
                // reuse the same window.
                if (activity.slidePopup == null) {
                    activity.slidePopup = new PopupWindow(activity.colorPopupLayout);
                    activity.slidePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    activity.slidePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // The dismisser view is made visible and raised above its sibling views before the
                // popup opens.
                activity.dismisser.setVisibility(View.VISIBLE);
                activity.dismisser.bringToFront();
                // With BOTTOM gravity the y offset is measured up from the bottom edge, so an
                // offset equal to the bar's height lifts the popup by that height.
                activity.slidePopup.showAtLocation(activity.drawBar, Gravity.BOTTOM, 0, activity.drawBar.getHeight());
                break;
            }
            case 2: {
                SlideShowActivity.openNavigation(activity, view);
                break;
            }
            case 3: {
                SlideShowActivity.selectPen(activity);
                break;
            }
            case 4: {
                SlideShowActivity.selectPencil(activity);
                break;
            }
            case 5: {
                SlideShowActivity.selectHighlighter(activity);
                break;
            }
            default: {
                SlideShowActivity.selectEraser(activity);
                break;
            }
        }
    }
}
