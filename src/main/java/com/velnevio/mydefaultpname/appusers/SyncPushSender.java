/*
 * Turns one queued SyncData item into a server request, with pushType, fixed at construction,
 * choosing the endpoint, the field layout and the transport. Most cases split the item's post data
 * on @@@ and read fields by position, then either build a GET query for NetworkHelper or fill a
 * parameter map for HttpPoster, sometimes with a file or image bytes attached. Cases 1 and 16
 * instead append the item's SyncParam pairs. send returns whether the chosen call reported
 * success, and it also returns false when a case skips its request.
 */
package com.velnevio.mydefaultpname.appusers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.exceptions.SyncException;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncSender;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import app.image.ImageLoaderManager;
import app.session.DatabaseHelper;
import app.session.SessionState;
import app.util.AppHelper;
import app.util.HttpPoster;
import notes.ExhibitorNotesDao;
import image.display.ImageCacheRegistry;
import app.log.Logger;

/**
 * Sends a queued sync item to the server; the push type picks the endpoint.
 */
public final class SyncPushSender implements SyncSender {
    /**
     * Selects the branch in send; 0 and any value outside 1 to 16 use the default
     * favorites-by-whoID request.
     */
    public final int pushType;

    public SyncPushSender(int type) {
        pushType = type;
    }

    /**
     * Override from the Interface.
     */
    @Override
    public boolean send(SyncData sync, String url) {
        // Stays false unless a branch completes its call, so a skipped or failed branch reports
        // the item as unsent.
        boolean sent = false;

        String[] data;
        String queryString = null;

        switch (pushType) {
            case 1: // favorites with params
                queryString = url + "/app/planner/FavPushEx2016-01.asp";
                queryString += "?source=android";
                // The trailing separator lets each param append name=value&; with params a=1 and
                // b=2 the query ends in source=android&a=1&b=2&, and with no params it ends in
                // source=android&. Names and values are appended as given.
                queryString += "&";

                if (sync.hasParams()) {
                    for (SyncParam p : sync.getParamCollection()) {
                        queryString += p.getName() + "=" + p.getValue();
                        queryString += "&";
                    }
                }

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 2: // exhibitor tracking
                // Expects at least five @@@-separated fields: event, client, company, account key,
                // account ID. Fewer fields make the index throw, and send does not catch that.
                data = sync.getPostData().split("@@@");
                queryString = url + "/app/exhibitors/" +
                    "ExhibitorTrackingUpdate.asp";
                queryString += "?EventId=" + data[0];
                queryString += "&ClientID=" + data[1];
                queryString += "&CompanyID=" + data[2];
                queryString += "&accountKey=" + data[3];
                queryString += "&AccountID=" + data[4];
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 3: // exhibitor notes with the audio file recording
                data = sync.getPostData().split("@@@");

                // Fewer than ten fields skip the upload entirely and leave sent false.
                if (data.length < 10) {
                    new SyncException("Could not sync Exhibitor Notes: " +
                        sync.getPostData());
                } else {
                    HashMap<String, String> params =
                            new HashMap<String, String>();
                    params.put("AccountID", data[0]);
                    params.put("AccountFirstName", data[1]);
                    params.put("AccountLastName", data[2]);
                    params.put("AccountKey", data[3]);
                    params.put("AccountEmail", data[4]);
                    params.put("ClientID", data[5]);
                    params.put("EventID", data[6]);
                    params.put("BoothID", data[7]);
                    params.put("CompanyID", data[8]);
                    params.put("CompanyNotes", data[9]);

                    queryString = url + "/app/exhibitors/" +
                            "exNotesPush2015-01.asp";
                    queryString += "?source=android";

                    // The event, booth and company IDs also serve as the lookup keys for the
                    // stored note whose audio file is attached.
                    String eventID = data[6];
                    String boothID = data[7];
                    String companyID = data[8];

                    ExhibitorNotesDao eDao = new ExhibitorNotesDao(
                            EventScribeApplication.getInstance()
                                .getApplicationContext());
                    SessionState session = new SessionState();
                    session.putLabel("appEventID", eventID);
                    session.putLabel("notesBoothID", boothID);
                    session.putLabel("notesCompanyID", companyID);

                    ExhibitorNotesData note = (ExhibitorNotesData) eDao
                        .findFirst(session);

                    // The note's audio filename is resolved inside the app's files directory and
                    // posted as a file together with the ten form parameters.
                    File file = new File(EventScribeApplication.getInstance()
                        .getFilesDir(), note.getAudioFilename());

                    sent = HttpPoster.postWithFile(queryString, params, file);
                }
                break;
            case 4: // message push
                // Expects eight fields; the message goes out as form parameters rather than in the
                // URL.
                data = sync.getPostData().split("@@@");

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accountID", data[0]);
                params.put("eventID", data[1]);
                params.put("clientID", data[2]);
                params.put("accountTO", data[3]);
                params.put("title", data[4]);
                params.put("msg", data[5]);
                params.put("link", data[6]);
                params.put("guid", data[7]);

                queryString = url + "/app/messages/messagePush2015-01.asp";
                queryString += "?source=android";

                sent = HttpPoster.post(queryString, params);
                break;
            case 5: // conference notes (summary launcher email)
                data = sync.getPostData().split("@@@");
                // This case ignores the url argument and uses a fixed host; success means the
                // response contains the text 1.
                queryString = "https://www.notes-service.example/app/notes/" +
                        "SummaryLauncherEmail.asp";
                queryString += "?AccountKey=" + data[0];
                queryString += "&AccountEventID=" + data[1];
                queryString += "&AccountClientID=" + data[2];
                queryString += "&source=android";

                sent = NetworkHelper.fetchContains(queryString, "1");
                break;
            case 6: // photo push
                data = sync.getPostData().split("@@@");

                params = new HashMap<String, String>();
                params.put("accountID", data[0]);
                params.put("eventID", data[1]);
                params.put("clientID", data[2]);
                params.put("photoGUID", data[3]);
                params.put("photoCaption", data[4]);
                params.put("photoSharing", data[5]);

                // The seventh field is an image reference that is handed to the image loader
                // obtained from ImageCacheRegistry.
                String file = data[6];
                byte[] bytes = null;

                // Fetch the Image
                ImageLoaderManager loader =
                    ImageCacheRegistry.getOrCreate(0);
                // Running out of memory while loading or compressing skips the post, so sent stays
                // false and the item is reported unsent.
                try {
                    Bitmap bm = loader.loadBitmap(file);
                    if (bm != null) {
                        // A loaded bitmap is compressed with the limits passed to AppHelper; if
                        // loading yields null, bytes stays null and the post still goes out
                        // without an image.
                        bytes = AppHelper.compressBitmap(bm, 1000000, 3200);
                    }

                    queryString = url + "/app/photos/PhotoPush.asp";
                    queryString += "?source=android";

                    sent = HttpPoster.post(queryString, params, bytes, 0);
                } catch (OutOfMemoryError oome) {
                    // It's ok - just means we couldn't load the image.
                }
                break;
            case 7: // poster bookmarks
                // Needs nine fields; only the first name, last name and email are URL-encoded,
                // while the IDs and the bookmark flag are appended as given.
                data = sync.getPostData().split("@@@");
                queryString = url + "/app/posters/" +
                        "PosterBookmark2015-01.asp";
                queryString += "?EventID=" + data[0];
                queryString += "&ClientID=" + data[1];
                queryString += "&AccountID=" + data[2];
                queryString += "&posterid=" + data[3];
                queryString += "&AccountKey=" + data[4];
                queryString += "&posterBookmark=" + data[5];
                queryString += "&AccountFirstName=" + Uri.encode(data[6]);
                queryString += "&AccountLastName=" + Uri.encode(data[7]);
                queryString += "&AccountEmail=" + Uri.encode(data[8]);
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 8: // poster notes without image
                // Nine fields become form parameters; the version value is a fixed string sent in
                // the query.
                data = sync.getPostData().split("@@@");

                params = new HashMap<String, String>();
                params.put("AccountID", data[0]);
                params.put("AccountFirstName", data[1]);
                params.put("AccountLastName", data[2]);
                params.put("AccountKey", data[3]);
                params.put("AccountEmail", data[4]);
                params.put("ClientID", data[5]);
                params.put("EventID", data[6]);
                params.put("PosterID", data[7]);
                params.put("PosterNotes", data[8]);

                queryString = url + "/app/posters/" +
                        "PosterNotesPushWIthImage2013-01.asp";
                queryString += "?version=" + "b68f74ab1";
                queryString += "&source=android";

                sent = HttpPoster.post(queryString, params);
                break;
            case 9: // poster presenter favorites
                // Uses the same planner endpoint as cases 0, 10 and 12; only the ID parameter that
                // names the favorited item differs.
                data = sync.getPostData().split("@@@");
                queryString = url +
                        "/app/planner/FavPush2016-02.asp";
                queryString += "?eventID=" + data[0];
                queryString += "&accountID=" + data[1];
                queryString += "&accountKey=" + data[2];
                queryString += "&posterpresenterID=" + data[3];
                queryString += "&date=" + data[4];
                queryString += "&isScheduled=" + data[5];
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 10: // presentation favorites
                data = sync.getPostData().split("@@@");
                queryString = url + "/app/planner/FavPush2016-02.asp";
                queryString += "?accountKey=" + data[0];
                queryString += "&eventID=" + data[1];
                queryString += "&accountID=" + data[2];
                queryString += "&presentationID=" + data[3];
                queryString += "&isScheduled=" + data[4];
                // Unlike the other favorites cases, the date is not read from the data but set to
                // the current Unix time in seconds; integer division drops the milliseconds, so
                // 12,345 ms gives 12.
                queryString += "&date=" + System.currentTimeMillis() / 1000L;
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 11: // presentation notes with image
                // Needs fourteen fields; data[2] and data[3] also key the local note lookup below.
                data = sync.getPostData().split("@@@");

                params = new HashMap<String, String>();
                params.put("accountKey", data[0]);
                params.put("eventID", data[1]);
                params.put("presentationID", data[2]);
                params.put("presentationSlideNumber", data[3]);
                params.put("presentationSlideNotes", data[4]);
                // The literal string null stands for a missing slide version or bookmark and is
                // sent as 0.
                if ("null".equals(data[5])) {
                    params.put("presentationSlideVersionNumber", "0");
                } else {
                    params.put("presentationSlideVersionNumber", data[5]);
                }
                if ("null".equals(data[6])) {
                    params.put("presentationSlideBookmark", "0");
                } else {
                    params.put("presentationSlideBookmark", data[6]);
                }
                params.put("AccountID", data[7]);
                params.put("AccountFirstName", data[8]);
                params.put("AccountLastName", data[9]);
                params.put("AccountEmail", data[10]);
                params.put("clientID", data[11]);
                params.put("v", data[12]);
                params.put("presenterID", data[13]);

                queryString = url + "/app/notes/" +
                        "NotesPushWithImage2019-02.asp";
                queryString += "?version=" + "b68f74ab1";
                queryString += "&source=android";

                String persentationID = data[2];
                String pageNumber = data[3];
                List<CoordsData> coords = null;
                // Stays null unless highlight coordinates exist; when they do, it holds a PNG that
                // contains only the highlights.
                byte[] sync_image = null;

                DatabaseHelper helper = DatabaseHelper.getHelper(
                        EventScribeApplication.getInstance());
                try {
                    NotesData notesData = null;
                        Dao<NotesData, String> noteDao = helper.getNotesDao();
                        QueryBuilder<NotesData, String> qb = noteDao
                            .queryBuilder();
                        // Finds the first local note for this presentation and slide number;
                        // without one, no image is built.
                        qb.where()
                            .eq("notesPresentationID",
                                persentationID).and()
                            .eq("notesSlideNumber",
                                pageNumber);
                        notesData = noteDao.queryForFirst(qb.prepare());

                    if (notesData != null) {
                        // get the coords:
                        String noteDataID = notesData.getId() + "";
                        Dao<CoordsData, String> coordsDao = helper.getDao(CoordsData.class);
                        try {
                            QueryBuilder<CoordsData, String> qb1 =
                                    coordsDao.queryBuilder();
                            qb1.where().eq("notesData_id",
                                    noteDataID);
                            // Coordinates are read in ascending id order, and drawHighlights
                            // receives them in that order.
                            qb1.orderBy("id", true);
                            coords = coordsDao.query(qb1.prepare());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // An empty or failed coordinate query also leaves sync_image null.
                        if (coords != null && coords.size() > 0) {

                            PresentationData pres = (PresentationData) helper
                                        .getDao(PresentationData.class)
                                        .queryForId(notesData
                                            .getNotesPresentationID());

                            Presentation site = new Presentation(pres, pres
                                    .getAppEventID());
                            // The slide dimensions, found from the stored slide number and
                            // presenter ID, size a transparent canvas so the highlights line up
                            // with the slide.
                            BitmapFactory.Options dims = site
                                    .getSlideDims(Integer.valueOf(notesData
                                            .getNotesSlideNumber()), Integer
                                            .valueOf(notesData.getPresenterID()),
                                            false);
                            Bitmap bm = Bitmap.createBitmap(dims.outWidth,
                                    dims.outHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bm);

                            canvas.drawColor(Color.TRANSPARENT,
                                PorterDuff.Mode.CLEAR);

                            // Slides taller than 800 pixels get ratio 2 for drawing and are then
                            // halved, so a 1200 by 900 slide is uploaded as a 600 by 450 PNG,
                            // while an 800-pixel-tall one stays full size.
                            int ratio = 1;
                            if (dims.outHeight > 800) {
                                ratio = 2;
                            }

                            AppHelper.drawHighlights(canvas, coords, ratio);
                            canvas.save();
                            if (ratio == 2) {
                                bm = Bitmap.createScaledBitmap(bm,
                                    (bm.getWidth() / 2), (bm.getHeight() / 2),
                                    true);
                            }

                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value 90 has no effect on the bytes.
                            bm.compress(Bitmap.CompressFormat.PNG, 90, bao);

                            sync_image = bao.toByteArray();
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                    // Sync ahead without the image if it's failing
                }
                sent = HttpPoster.post(queryString, params, sync_image, 1);
                break;
            case 12: // speaker push
                data = sync.getPostData().split("@@@");
                queryString = url + "/app/planner/FavPush2016-02.asp";
                queryString += "?eventID=" + data[0];
                queryString += "&accountID=" + data[1];
                queryString += "&accountKey=" + data[2];
                queryString += "&presenterID=" + data[3];
                queryString += "&date=" + data[4];
                queryString += "&isScheduled=" + data[5];
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
            case 13: // survey push
                // The map is created before the split; ten fields become the form parameters for
                // one survey answer.
                params = new HashMap<String, String>();
                data = sync.getPostData().split("@@@");
                params.put("AccountID", data[0]);
                params.put("eventID", data[1]);
                params.put("ClientID", data[2]);
                params.put("AccountFirstName", data[3]);
                params.put("AccountLastName", data[4]);
                params.put("AccountEmail", data[5]);
                params.put("SurveyID", data[6]);
                params.put("PresentationID", data[7]);
                params.put("QuestionID", data[8]);
                params.put("QuestionResponse", data[9]);

                queryString = url + "/app/surveys/" +
                        "surveyPushWithImage2014-01.asp";
                queryString += "?source=android";

                sent = HttpPoster.post(queryString, params);
                break;
            case 14: // don't do anything
                // Type 14 sends nothing and reports success, so such items count as delivered.
                sent = true;
                break;
            case 15: // achievement push
                // Six fields become the achievement form parameters.
                data = sync.getPostData().split("@@@");
                params = new HashMap<String, String>();
                params.put("accountID", data[0]);
                params.put("eventID", data[1]);
                params.put("clientID", data[2]);
                params.put("taskID", data[3]);
                params.put("answer", data[4]);
                params.put("status", data[5]);

                queryString = url + "/app/tasks/" +
                        "AchievementPush2014-01.asp";
                queryString += "?source=android";

                sent = HttpPoster.post(queryString, params);
                break;
            case 16: // favorites with params
                // Builds the query from params the same way as case 1, but against the planner
                // endpoint shared with the positional favorites cases.
                queryString = url + "/app/planner/FavPush2016-02.asp";
                queryString += "?source=android";
                queryString += "&";

                if (sync.hasParams()) {
                    for (SyncParam p : sync.getParamCollection()) {
                        queryString += p.getName() + "=" + p.getValue();
                        queryString += "&";
                    }
                }

                sent = NetworkHelper.sendRequest(queryString);
                break;
            // Also the fallback for any unlisted pushType; expects six fields, with the item
            // identified by whoID.
            case 0: // favorites by whoID
            default:
                data = sync.getPostData().split("@@@");
                queryString = url + "/app/planner/FavPush2016-02.asp";
                queryString += "?eventID=" + data[0];
                queryString += "&accountID=" + data[1];
                queryString += "&accountKey=" + data[2];
                queryString += "&whoID=" + data[3];
                queryString += "&date=" + data[4];
                queryString += "&isScheduled=" + data[5];
                queryString += "&source=android";

                sent = NetworkHelper.sendRequest(queryString);
                break;
        }

        return sent;
    }

}
