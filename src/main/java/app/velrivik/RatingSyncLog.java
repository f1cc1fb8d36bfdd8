/*
 * RxJava action that writes a debug log line with the rating sync flag value fixed at construction
 * time.
 */
package app.velrivik;

import app.log.Logger;

public final class RatingSyncLog implements io.reactivex.rxjava3.functions.Action {

    public final boolean synced;

    public RatingSyncLog(boolean flag) {
        synced = flag;
    }

    @Override
    public final void run() {
        Logger.logDebug((new StringBuilder("isRatingSync Updated to ")).append(synced).append(" in the database").toString());
    }
}
