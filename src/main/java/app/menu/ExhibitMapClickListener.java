/*
 * Tapping the exhibit map entry refreshes the item's menu mode when the conference config has
 * exhibit map image text. Otherwise a long toast reports that the feature is unavailable.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import app.util.AppHelper;

final class ExhibitMapClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    ExhibitMapClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ConferenceMenuItem item = owner;

        if (AppHelper.hasText(item.conference.getConfig().getExMapImage())) {
            item.menuMode.onRefresh();
        } else {
            Toast.makeText(v.getContext(), "This feature unavailable for this conference."
                    , Toast.LENGTH_LONG).show();
        }
    }
}
