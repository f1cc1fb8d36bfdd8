package app.velrivik;

import logging.Logger;

/**
 * Logs a change to the questions sync flag and writes nothing.
 */
public final class QuestionsSyncLog implements functions.Action {
    public final boolean synced;

    public QuestionsSyncLog(boolean flag) {
        synced = flag;
    }

    public final void run() {
        Logger.log((new StringBuilder("isQuestionsSync Updated to ")).append(synced).append(" in the database").toString());
    }

}
