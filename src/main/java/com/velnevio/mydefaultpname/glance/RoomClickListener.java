/*
 * Scrolls the glance view to the first time slot whose date label starts with the string at the
 * tapped position. The list passed in must line up with the adapter's positions.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class  RoomClickListener implements AdapterView.OnItemClickListener {
    final GlanceActivity activity;
    final List rooms;

    RoomClickListener(GlanceActivity activity, ArrayList rooms) {
        this.activity = activity;
        this.rooms = rooms;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        activity.glanceView.scrollToLabel(((String)rooms.get(position)));
    }
}
