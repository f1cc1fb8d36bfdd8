/*
 * RxJava action that only writes a fixed debug message when run.
 */
package app.velrivik;

import app.log.Logger;

public final class SendLeadDataAction implements io.reactivex.rxjava3.functions.Action {
    @Override
    public final void run() {
        Logger.logDebug("sending lead data to server");
    }
}
