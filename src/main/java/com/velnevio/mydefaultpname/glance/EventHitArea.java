/*
 * Pairs an event with its tap rectangle, which starts null; tap lookup skips areas whose bounds
 * are null.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.RectF;

final class EventHitArea {
    public GlanceEvent event;
    public RectF bounds;

    public EventHitArea(GlanceEvent event) {
        this.event = event;
        this.bounds = null;
    }
}
