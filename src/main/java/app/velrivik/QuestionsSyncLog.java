/*
 * RxJava action that writes a debug log line with the questions sync flag value fixed at
 * construction time.
 */
package app.velrivik;

import app.log.Logger;

public final class QuestionsSyncLog implements io.reactivex.rxjava3.functions.Action {
    public final boolean synced;

    public QuestionsSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.logDebug((new StringBuilder("isQuestionsSync Updated to ")).append(synced).append(" in the database").toString());
    }

}
