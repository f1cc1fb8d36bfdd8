/*
 * Handles a manual sync request on the intent worker thread. When the device is online it loads
 * every note whose synced column is "0" and then posts a success toast; when offline it posts a
 * not-online toast. Toasts go through a Handler so that they show on the thread that created the
 * service.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.session.DatabaseHelper;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ManualSyncService
    extends BaseIntentService
{
    Handler handler = null;
    Dao dao = null;
    DatabaseHelper helper = null;

    public ManualSyncService() {
        super("ManualSyncService");
        // A Handler built with no arguments binds to the constructing thread's Looper, which for a
        // service is the main thread, so the worker can post UI work to it.
        handler = new Handler();

    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        helper = DatabaseHelper.getHelper(this);

        if (AppHelper.isOnline(this)) {
            try {
                dao = helper.getNotesDao();

                QueryBuilder<NotesData, String> qb = dao.queryBuilder();
                qb.where().eq("synced", "0");

                PreparedQuery<NotesData> pq = qb.prepare();
                List<NotesData> unsyncedNotes = dao.query(pq);
                // The unsynced notes are only read; nothing is sent per note.
                for (NotesData n : unsyncedNotes) {
                }

                // The success toast is posted only after the query; if the query throws
                // SQLException, the request ends with no toast.
                handler.post(new SyncToastRunnable(this,
                        SyncToastRunnable.SUCCESSFUL_SYNC));
            } catch (SQLException e) {
                // DO NOTHING
            } // end try
        } else {
            handler.post(new SyncToastRunnable(this,
                    SyncToastRunnable.NOT_ONLINE));
        } // end if-else
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
