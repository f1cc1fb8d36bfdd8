package app.velrivik;

import logging.Logger;

/**
 * Only logs, and has no other effect on the stream.
 */
public final class NoServerErrorAction implements functions.Action {
    @Override
    public final void run() {
        Logger.log("No Server Error");
    }
}
