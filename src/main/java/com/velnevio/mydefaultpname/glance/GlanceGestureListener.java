/*
 * Turns touch gestures on a GlanceView into changes of that view's state, reading and writing its
 * fields directly. onDown calls GlanceView.resetDirections, and onScroll then picks a drag
 * direction from the scroll deltas and moves scrollOffset along it. onFling reads that same
 * dragDirection to start the view's scroller, so the direction chosen while dragging decides the
 * fling's axis. onSingleTapConfirmed finds the hit area under the tap and opens that event's
 * presentation.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.navigation.Navigation;

final class GlanceGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final GlanceView glanceView;

    GlanceGestureListener(GlanceView glanceView) {
        this.glanceView = glanceView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Runs at the start of each touch, before any onScroll can pick a direction.
        GlanceView.resetDirections(glanceView);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The flat list is built only once, from every room list in eventsByRoom, and later taps
        // reuse it. Changes to eventsByRoom after that first tap are not picked up here.
        if (glanceView.pendingSlots == null) {
            glanceView.pendingSlots = new ArrayList<>();
            for (Object key : glanceView.eventsByRoom.keySet()) {
                final List<EventHitArea> slots = (List<EventHitArea>) glanceView.eventsByRoom.get(key);
                glanceView.pendingSlots.addAll(slots);
            }
        }
        if (glanceView.listener != null) {
            List<EventHitArea> slots = glanceView.pendingSlots;
            Collections.reverse(slots);
            for (EventHitArea slot : slots) {
                // Skips areas whose bounds are still null. The comparisons are strict, so a tap
                // exactly on an edge misses. The first area that contains the tap wins and ends
                // the loop.
                if (slot.bounds != null
                        && e.getX() > slot.bounds.left && e.getX() < slot.bounds.right
                        && e.getY() > slot.bounds.top && e.getY() < slot.bounds.bottom) {
                    // Assumes the listener is an ActivityListener; any other listener type throws
                    // ClassCastException.
                    Navigation.openPresentation(((ActivityListener) glanceView.listener).activity,
                            slot.event.getEventId());
                    return super.onSingleTapConfirmed(e);
                }
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    /**
     * A fling along an axis whose flag is off (drawHeader for horizontal, drawGrid for vertical)
     * is consumed with no movement. Otherwise any running fling is force-finished so the new one
     * starts from the current scrollOffset.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Disallow fling if it's currently the wrong direction
        if ((glanceView.dragDirection == GlanceView.Direction.LEFT && !glanceView.drawHeader)
                || (glanceView.dragDirection == GlanceView.Direction.RIGHT && !glanceView.drawHeader)
                || (glanceView.dragDirection == GlanceView.Direction.VERTICAL && !glanceView.drawGrid)) {
            return true;
        }
        // Start scrolling
        glanceView.scroller.forceFinished(true);
        glanceView.scrollDirection = glanceView.dragDirection;
        // The height of the header plus every room row. Both flings bound y between -(this +
        // roomTextHeight/2 - view height) and 0. Example: a header of 100 with 10 rows of 50,
        // roomTextHeight 20 and a view height of 400 gives 600, so y ranges from -210 to 0.
        final float HEADER_OFFSET = glanceView.headerHeight + (glanceView.rowHeight * glanceView.roomCount);
        switch (glanceView.scrollDirection) {
            case LEFT:
            case RIGHT:
                // Horizontal flings scale velocityX by scale, give no vertical speed, and leave x
                // unbounded.
                glanceView.scroller.fling(
                        (int) glanceView.scrollOffset.x, (int) glanceView.scrollOffset.y,
                        (int) (velocityX * glanceView.scale), 0,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        (int) -(HEADER_OFFSET + glanceView.roomTextHeight / 2.0F - glanceView.getHeight()),
                        0);
                break;
            case VERTICAL:
                // Vertical flings use velocityY unscaled and give no horizontal speed.
                glanceView.scroller.fling(
                        (int) glanceView.scrollOffset.x, (int) glanceView.scrollOffset.y,
                        0, (int) velocityY,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        (int) -(HEADER_OFFSET + glanceView.roomTextHeight / 2.0F - glanceView.getHeight()),
                        0);
                break;
            default:
                break;
        }
        // For NONE, the running fling has still been stopped; a redraw is posted on the next
        // animation frame and the fling is reported as handled.
        ViewCompat.postInvalidateOnAnimation(glanceView);
        return true;
    }

    /**
     * distanceX and distanceY are the previous position minus the current one, so a positive
     * distanceX means the finger moved left.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Detect the scroll direction
        switch (glanceView.dragDirection) {
            case NONE:
                // Ties and vertical-dominant first moves choose VERTICAL: distanceX 5 with
                // distanceY -8 gives VERTICAL.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 0) {
                        // left
                        glanceView.dragDirection = GlanceView.Direction.LEFT;
                    } else {
                        // right
                        glanceView.dragDirection = GlanceView.Direction.RIGHT;
                    }
                } else {
                    // vertical
                    glanceView.dragDirection = GlanceView.Direction.VERTICAL;
                }
                break;
            // A locked horizontal direction flips only when horizontal movement dominates and
            // exceeds touchSlop the other way. VERTICAL is never changed by this switch.
            case LEFT:
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < -glanceView.touchSlop) {
                    // right
                    glanceView.dragDirection = GlanceView.Direction.RIGHT;
                }
                break;
            case RIGHT:
                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > glanceView.touchSlop) {
                    // left
                    glanceView.dragDirection = GlanceView.Direction.LEFT;
                }
                break;
        }
        // Scroll in the detected direction
        switch (glanceView.dragDirection) {
            case LEFT:
            case RIGHT:
                // Horizontal moves are multiplied by scale, as the fling velocity is, while
                // vertical moves are not; neither is clamped here.
                glanceView.scrollOffset.x -= distanceX * glanceView.scale;
                ViewCompat.postInvalidateOnAnimation(glanceView);
                break;
            case VERTICAL:
                glanceView.scrollOffset.y -= distanceY;
                ViewCompat.postInvalidateOnAnimation(glanceView);
                break;
            default:
                break;
        }
        return true;
    }
}
