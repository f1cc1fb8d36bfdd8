/*
 * RxJava action that logs, at debug level, the notes sync flag value captured when it was built.
 */
package app.velrivik;

import app.log.Logger;

public final class NotesSyncLog implements io.reactivex.rxjava3.functions.Action {
    public final boolean synced;

    public NotesSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.logDebug((new StringBuilder("isNotesSync Updated to ")).append(synced).append(" in the database").toString());
    }

}
