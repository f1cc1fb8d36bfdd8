package app.velrivik;

import logging.Logger;

/**
 * Only logs and sends nothing itself.
 */
public final class SendLeadDataAction implements functions.Action {
    @Override
    public final void run() {
        Logger.log("sending lead data to server");
    }
}
