/*
 * Deferred conference sync: the constructor stores a context, a payload and a kind, and run later
 * turns the payload into an event id. It passes that id to a new ConferenceSyncer built on the
 * application context, so each run uses its own syncer.
 */
package app.navigation;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.ConferenceSyncer;

import java.io.Serializable;

/**
 * Runnable that syncs one conference, picked by kind: 0 takes the event id, any other kind the
 * Conference itself.
 */
final class CacheClearTask implements Runnable {
    public final int kind;
    final Context context;
    final Serializable payload;

    @Override
    public final void run() {
        int kind = this.kind;
        Serializable payload = this.payload;
        Context context = this.context;
        // The payload is cast without a type check, so it must match the kind: a String for 0, a
        // Conference otherwise. A mismatch throws ClassCastException when the task runs, not when
        // it is built.
        switch (kind) {
            case 0:
                Context applicationContext = context.getApplicationContext();
                new ConferenceSyncer(applicationContext).syncConference((String) payload);
                return;
            default:
                applicationContext = context.getApplicationContext();
                new ConferenceSyncer(applicationContext).syncConference(
                        ((Conference) payload).getEventId());
        }
    }

    CacheClearTask(Context context, Serializable payload, int kind) {
        super();
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }
}
