/*
 * Runnable that stores a context, SyncData, a key and a mode. When run, it builds a SyncDispatcher
 * on the application context and passes those three values to one syncItem call.
 */
package app.navigation;

import android.content.Context;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDispatcher;

final class SyncTask implements Runnable {
    final Context context;
    final SyncData syncData;
    final String key;
    final String mode;

    @Override
    public final void run() {
        new SyncDispatcher(this.context.getApplicationContext()).syncItem(this.syncData, this.key, this.mode);
    }

    SyncTask(Context context, SyncData syncData, String str, String str2) {
        this.context = context;
        this.syncData = syncData;
        this.key = str;
        this.mode = str2;
    }
}
