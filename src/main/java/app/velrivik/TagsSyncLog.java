/*
 * RxJava action that logs, at debug level, the tags sync flag value captured when it was built.
 */
package app.velrivik;

import app.log.Logger;

public final class TagsSyncLog implements io.reactivex.rxjava3.functions.Action {
    public final boolean synced;

    public TagsSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.logDebug((new StringBuilder("isTagsSync Updated to ")).append(synced).append(" in the database").toString());
    }
}
