package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;

import java.util.ArrayList;
import java.util.List;

import app.session.DatabaseHelper;
import app.session.SessionState;

/**
 * Removes an event from the device in the background: the downloaded slide and poster files of
 * the event in the "eventIdExtra" extra, then every stored row of that event (every table with an
 * appEventID column).
 */
public class CleanDataService extends BaseIntentService {

    public CleanDataService() {
        super("CleanDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        if (intent == null) {
            return;
        }
        String appEventID = intent.getStringExtra("eventIdExtra");
        if (appEventID == null) {
            return;
        }
        deleteDownloads(appEventID);
        deleteRows(appEventID);
    }

    private void deleteDownloads(String appEventID) {
        Conference conference = Conference.getConference(appEventID);
        if (conference == null || conference.getConfig() == null) {
            return;
        }
        SessionState state = new SessionState();
        state.putLabel("appEventID", appEventID);
        List<PresentationData> presentations = new PresentationLoader(getApplicationContext(), conference).query(state);
        for (PresentationData data : presentations) {
            new Presentation(data, conference).deleteDownloads();
        }
        if (conference.getAccount() != null) {
            List<PosterData> posters = new PosterRepository(getApplicationContext()).query(state);
            for (PosterData data : posters) {
                data.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
            }
        }
    }

    private void deleteRows(String appEventID) {
        SQLiteDatabase db = DatabaseHelper.getHelper(getApplicationContext()).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            if (hasEventColumn(db, table)) {
                db.delete("\"" + table.replace("\"", "\"\"") + "\"", "appEventID = ?", new String[]{appEventID});
            }
        }
    }

    private static boolean hasEventColumn(SQLiteDatabase db, String table) {
        Cursor columns = db.rawQuery("PRAGMA table_info(\"" + table.replace("\"", "\"\"") + "\")", null);
        try {
            int nameIndex = columns.getColumnIndex("name");
            while (columns.moveToNext()) {
                if ("appEventID".equals(columns.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            columns.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
