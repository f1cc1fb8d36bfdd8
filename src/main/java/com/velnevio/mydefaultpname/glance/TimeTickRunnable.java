package com.velnevio.mydefaultpname.glance;

import java.util.Calendar;

import schedule.StartLabel;

/**
 * Mode 0 scrolls the glance view to the current time; any other mode waits
 * briefly and then posts mode 0 on the UI thread.
 */
final class TimeTickRunnable implements Runnable {
    /**
     * Mode 0 scrolls to now, and any other value takes the delayed path.
     */
    public final int mode;
    final Object target;


    public TimeTickRunnable(Object obj, int mode) {
        this.mode = mode;
        target = obj;
    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
                // In mode 0 the target is the delaying runnable, whose own target is the activity.
                TimeTickRunnable runnable = (TimeTickRunnable)(target);
                StartLabel toTimeSlot = new StartLabel(((GlanceActivity)runnable.target).utoRange.toLocalMillis(Calendar.getInstance().getTimeInMillis()));
                ((GlanceActivity)runnable.target).glanceView.scrollToTimeSlot(toTimeSlot);
                break;
            case 1:
            default:
                try {
                    // Sleeps on the calling thread, so this mode is meant to run off the UI
                    // thread.
                    Thread.sleep(50);
                    ((GlanceActivity)target).runOnUiThread(new TimeTickRunnable(this, 0));
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
