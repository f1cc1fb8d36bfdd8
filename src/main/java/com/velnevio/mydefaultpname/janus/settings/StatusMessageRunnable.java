/*
 * Shows a status toast on the settings fragment when run, with the text chosen by an int kind
 * fixed at construction.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.eventsatfmi.R;

final class StatusMessageRunnable implements Runnable {
    public final int kind;

    final JanusSettingsFragment fragment;

    public StatusMessageRunnable(JanusSettingsFragment janusSettingsFragment, int kind) {
        this.kind = kind;
        fragment = janusSettingsFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        JanusSettingsFragment fragment = this.fragment;
        // Kind 0 means the event list was updated; every other value, such as 1 or -1, falls
        // through to the no-internet-connection message.
        switch (kind) {
            case 0 :
                fragment.showToast(fragment.getString(R.string.event_list_updated));
                return;
            default :
                fragment.showToast(fragment.getString(R.string.no_internet_connection));
        }
    }
}
