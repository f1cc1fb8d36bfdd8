package com.velnevio.mydefaultpname.posters;

import app.text.StringProvider;

/**
 * Used to compute the row keys in the search list.
 */
public final class PosterSearchFieldMapper implements StringProvider {

    /** Determines which function to invoke. */
    public final int mode;
	/** The activity this function belongs to. */
	public final PosterSearchActivity activity;

    public PosterSearchFieldMapper(PosterSearchActivity activity, int eventID) {
        mode = eventID;
        this.activity = activity;
    }

    /**
     * The row argument is ignored, so every row maps to the same key. Mode 0 gives the poster
     * track, and any other mode gives the field extra.
     */
    @Override
    public String call(Object a) {
        switch (mode) {
            case 0:
                return PosterSearchActivity.getPosterTrack(activity);
            default:
                return PosterSearchActivity.getFieldExtra(activity);
        }
    }
}
