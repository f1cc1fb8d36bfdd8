/*
 * RxJava action that only writes a fixed debug message when run.
 */
package app.velrivik;

import app.log.Logger;

public final class NoServerErrorAction implements io.reactivex.rxjava3.functions.Action {
    @Override
    public final void run() {
        Logger.logDebug("No Server Error");
    }
}
