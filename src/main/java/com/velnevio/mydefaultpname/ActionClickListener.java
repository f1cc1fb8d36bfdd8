/*
 * Dispatches one of three click behaviours chosen by kind at construction. Kinds 0 and 1 apply a
 * color string from payload to the slide-show drawing tool and switch the swatch row back to the
 * selected-color view, and kind 1 also closes the color popup. Any other kind passes the payload
 * image to UniversalSearchActivity's filter toggle. target and payload are cast per kind, so the
 * creator must pair them: a SlideShowActivity with a String, or a UniversalSearchActivity with an
 * ImageView.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the search-filter
     * branch.
     */
    public final int kind;
    public final BaseActivity target;
    public final Object payload;

    public ActionClickListener(BaseActivity target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        BaseActivity target = this.target;
        switch (kind) {
            case 0: {
                SlideShowActivity activity = (SlideShowActivity) target;
                String str = (String) payload;
                // Style 1 is used in pencil mode, otherwise style 3; the payload
                // string is passed along with it.
                if (activity.pencilMode) {
                    activity.applyDrawStyle(1, str);
                } else {
                    activity.applyDrawStyle(3, str);
                }
                // Shows the selected-color view again and hides the swatch row, reversing what
                // SlideShowClickListener action 0 does.
                activity.selectedColor.setVisibility(View.VISIBLE);
                activity.moreColorsLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                SlideShowActivity activity = (SlideShowActivity) target;
                String str = (String) payload;
                if (activity.pencilMode) {
                    activity.applyDrawStyle(1, str);
                } else {
                    activity.applyDrawStyle(3, str);
                }
                activity.selectedColor.setVisibility(View.VISIBLE);
                activity.moreColorsLayout.setVisibility(View.GONE);
                // Only kind 1 dismisses slidePopup, the color-grid window that
                // SlideShowClickListener action 1 creates and shows.
                activity.slidePopup.dismiss();
                break;
            }
            default: {
                UniversalSearchActivity.toggleFilterSwitch((UniversalSearchActivity) target, (ImageView) payload);
                break;
            }
        }
    }
}
