package com.velnevio.mydefaultpname.posters;

/**
 * Runs one of the PosterShowActivity's tasks.
 */
public final class PosterShowRunnable implements Runnable {

	/**
	 * The defined action to take.
	 */
    public final int action;
    
    /**
     * The activity that launched this task.
     */
    public final PosterShowActivity activity;

    public PosterShowRunnable(PosterShowActivity activity, int eventID) {
        this.action = eventID;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 0 loads the poster data and 1 applies the filter. Any other value updates the header.
        switch (action) {
            case 0:	 PosterShowActivity.loadPosterData(activity);
            		 break;
            case 1:  PosterShowActivity.applyPosterFilter(activity);
            		 break;
            default: PosterShowActivity.updateHeader(activity);
        }
    }
}
