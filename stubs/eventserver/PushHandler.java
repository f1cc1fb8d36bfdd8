// Stand-in of the event services: the pushes the app sends (favourites, notes, messages, photos,
// surveys, achievements, likes, comments, consent, profile, stats, logs, device info), kept in
// memory (Store) so later downloads return them.
package eventserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each push is stored with its parameters (query string, form or multipart text parts) under
 * its endpoint name; presentation, exhibitor and poster notes and messages are also kept as
 * notes/exnotes/posternotes/messages for the downloads (DockingHandler). The reply is what the
 * sender checks: most only look at the status; UrlSyncSender, the comment and consent pushes
 * look for "Brambleton", NetworkHelper.isMarkerPresent (likes, device info) for "Fernwood",
 * Analytics' metrics post for "McThistlewood", and fetchContains callers for "1".
 */
final class PushHandler implements EventServer.Handler {

    /** Endpoint (lower case) to the reply its sender checks. */
    private static final Map<String, String> REPLIES = new LinkedHashMap<>();

    static {
        String[] plain = {"favpush2016-02.asp", "favpushex2016-01.asp", "exhibitortrackingupdate.asp",
                "exnotespush2015-01.asp", "messagepush2015-01.asp", "photopush.asp", "posterbookmark2015-01.asp",
                "posternotespushwithimage2013-01.asp", "notespushwithimage2019-02.asp",
                "surveypushwithimage2014-01.asp", "achievementpush2014-01.asp", "summarylauncheremail.asp",
                "statspush.asp", "logpush2014-01.asp", "meetingpush2016-01.asp", "photopush2016-01.asp",
                "exhibitorssendmessage.asp"};
        for (String name : plain) {
            REPLIES.put(name, "1");
        }
        REPLIES.put("appuserpush2022-01.asp", "1|Brambleton");
        REPLIES.put("commentpush2017-01.asp", "1|Brambleton");
        REPLIES.put("pushconsent2018-01.asp", "1|Brambleton");
        REPLIES.put("likepush2017-01.asp", "1|Fernwood");
        REPLIES.put("deviceinfoandroid2013-03.asp", "1|Fernwood");
        REPLIES.put("getmertrics2016-02android.asp", "1|McThistlewood");
    }

    void register(Map<String, EventServer.Handler> routes) {
        for (String name : REPLIES.keySet()) {
            routes.put(name, this);
        }
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        Map<String, String> push = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        push.putAll(call.params);
        String now = String.valueOf(System.currentTimeMillis() / 1000L);
        Store.add(call.name, push);
        switch (call.name) {
            case "notespushwithimage2019-02.asp":
                keepNote("notes", push, now, "presentationID", "presentationSlideNumber");
                break;
            case "exnotespush2015-01.asp":
                keepNote("exnotes", push, now, "BoothID", "CompanyID");
                break;
            case "posternotespushwithimage2013-01.asp":
                keepNote("posternotes", push, now, "PosterID", "PosterID");
                break;
            case "messagepush2015-01.asp": {
                push.put("messageID", String.valueOf(Store.nextId()));
                push.put("sentUnixTimeStamp", now);
                String from = push.getOrDefault("accountID", "");
                List<Map<String, String>> accounts = EventServer.records(EventServer.data("accounts.xml"), "account");
                for (Map<String, String> account : accounts) {
                    if (from.equals(account.get("accountID"))) {
                        push.put("fromName", account.get("accountFirstName") + " " + account.get("accountLastName"));
                    }
                }
                Store.add("messages", push);
                break;
            }
            default:
                break;
        }
        call.text(REPLIES.get(call.name));
    }

    /**
     * Keeps a note of the account for the notes download; a later push for the same item
     * (presentation and slide, booth and company, poster) replaces the text.
     */
    private static void keepNote(String kind, Map<String, String> push, String now, String key1, String key2) {
        push.put("notesUNIXstamp", now);
        for (Map<String, String> note : Store.list(kind)) {
            if (same(note, push, "EventID") && same(note, push, "AccountID") && same(note, push, key1)
                    && same(note, push, key2)) {
                Map<String, String> stored = Store.find(kind, "notesID", note.get("notesID"));
                push.put("notesID", note.get("notesID"));
                Store.update(stored, push);
                return;
            }
        }
        push.put("notesID", String.valueOf(Store.nextId()));
        Store.add(kind, push);
    }

    private static boolean same(Map<String, String> note, Map<String, String> push, String field) {
        return push.get(field) != null && push.get(field).equals(note.get(field));
    }
}
