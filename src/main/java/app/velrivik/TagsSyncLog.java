package app.velrivik;

import logging.Logger;

/**
 * Logs a change to the tags sync flag.
 */
public final class TagsSyncLog implements functions.Action {
    public final boolean synced;

    public TagsSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.log((new StringBuilder("isTagsSync Updated to ")).append(synced).append(" in the database").toString());
    }
}
