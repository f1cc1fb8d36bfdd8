package app.velrivik;

import logging.Logger;

/**
 * Logs a change to the rating sync flag and stores nothing.
 */
public final class RatingSyncLog implements functions.Action {

    public final boolean synced;

    public RatingSyncLog(boolean flag) {
        synced = flag;
    }

    @Override
    public final void run() {
        Logger.log((new StringBuilder("isRatingSync Updated to ")).append(synced).append(" in the database").toString());
    }
}
