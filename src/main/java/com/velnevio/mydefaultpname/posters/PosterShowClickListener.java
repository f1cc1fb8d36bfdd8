package com.velnevio.mydefaultpname.posters;

import android.view.View;

/**
 * Handles button clicks for the PosterShowActivity.
 */
public final class PosterShowClickListener implements View.OnClickListener {

	/**
	 * The defined action.
	 */
    public final int action;
    
    /**
     * The activity that launched this task.
     */
    public final PosterShowActivity activity;

    public PosterShowClickListener(PosterShowActivity activity, int eventID) {
        this.action = eventID;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 runs the primary action. Every other value runs the secondary action.
        switch (action) {
            case 0:  PosterShowActivity.onPrimaryAction(activity);
            		 break;
            default: PosterShowActivity.onSecondaryAction(activity);
        }
    }
}
