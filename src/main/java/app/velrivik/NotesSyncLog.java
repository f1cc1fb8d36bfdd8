package app.velrivik;

import logging.Logger;

/**
 * Logs a change to the notes sync flag.
 */
public final class NotesSyncLog implements functions.Action {
    public final boolean synced;

    public NotesSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.log((new StringBuilder("isNotesSync Updated to ")).append(synced).append(" in the database").toString());
    }

}
