package com.velnevio.mydefaultpname;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * One listener class serves several slide-show buttons; the action code picks the behaviour, and
 * any code above 5 closes the drawing tools.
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
                activity.colorOptionsView.setVisibility(View.GONE);
                activity.toolsView.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                // The popup is built once and reused on later clicks, so its size is set only at
                // creation.
                if (activity.toolPopup == null) {
                    activity.toolPopup = new PopupWindow(activity.popupView);
                    activity.toolPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    activity.toolPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // The overlay is shown and raised before the popup so it sits above the slide
                // content while the popup is open.
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.overlayView.bringToFront();
                // The y offset equals the bottom bar's height, so the popup sits directly above
                // the bar.
                activity.toolPopup.showAtLocation(activity.bottomBar, Gravity.BOTTOM, 0, activity.bottomBar.getHeight());
                break;
            }
            case 2: {
                SlideShowActivity.showPenOptions(activity, view);
                break;
            }
            case 3: {
                SlideShowActivity.clearDrawing(activity);
                break;
            }
            case 4: {
                SlideShowActivity.undoDrawing(activity);
                break;
            }
            case 5: {
                SlideShowActivity.redoDrawing(activity);
                break;
            }
            default: {
                SlideShowActivity.closeDrawingTools(activity);
                break;
            }
        }
    }
}
