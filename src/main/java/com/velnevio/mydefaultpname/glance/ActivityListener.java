/*
 * Implements EventClickListener and keeps the GlanceActivity it was constructed with.
 */
package com.velnevio.mydefaultpname.glance;

import schedule.EventClickListener;

final class ActivityListener implements EventClickListener {
    final GlanceActivity activity;

    ActivityListener(GlanceActivity activity) {
        this.activity = activity;
    }
}
