package com.velnevio.mydefaultpname.posters;

import java.util.List;

/**
 * Used to process rows on behalf of the PosterSearchActivity.
 */
public final class PosterSearchRunnable implements Runnable {

    /** The function that should be performed. */
    public final int event;
    /** The activity this was launched from. */
    public final PosterSearchActivity activity;
    /** The rows being returned. */
    public final List rows;

    public PosterSearchRunnable(PosterSearchActivity activity, List rows,
                         int type) {
        this.event = type;
        this.activity = activity;
        this.rows = rows;
    }

    /**
     * 0 refreshes, 1 initialises, and 2 loads the first posters. Any other value updates the
     * poster days using the same rows.
     */
    @Override
    public void run() {
        switch (event) {
            case 0:
                PosterSearchActivity.refreshPosterDays(activity, rows);
                return;
            case 1:
                PosterSearchActivity.initPosterDays(activity, rows);
                return;
            case 2:
                PosterSearchActivity.loadFirstPosters(activity, rows);
                return;
            default:
                PosterSearchActivity.updatePosterDays(activity, rows);
        }
    }
}
