// Stand-in of the event services: the pushes the app sends (favourites, notes, messages, photos,
// surveys, achievements, likes, comments, consent, profile, meetings, stats, logs, device info),
// checked against the event's data and kept in memory (Store) so later downloads return them.
package eventserver;

import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each push is checked as the service would: the event it names (EventID, or AccountEventID) must
 * be a sample event, the account (AccountID, else AccountKey) one that may log in to it, and the
 * item it names (the parameters after its reply in PUSHES) one of the event's, in its data file or
 * pushed before (the Metrics post names none of these). A refused push is answered 400 "0|reason",
 * which has no sender's marker and no "1". A taken push is stored with its parameters under its
 * endpoint name, and what a download lists is also kept by kind (Store): presentation, exhibitor
 * and poster notes, messages, feed posts and comments, likes, favourites, profiles, meetings and
 * achievements, for DockingHandler. An uploaded image is kept as a photo that photo.asp?id= serves.
 * The reply is what the sender checks: most only look at the status; UrlSyncSender, the comment
 * and consent pushes look for "Brambleton", NetworkHelper.isMarkerPresent (likes, device info) for
 * "Fernwood", Analytics' metrics post for "McThistlewood", and fetchContains callers for "1".
 */
final class PushHandler implements EventServer.Handler {

    /** Endpoint (lower case) to the reply its sender checks, then the parameters naming its item. */
    private static final Map<String, String[]> PUSHES = new LinkedHashMap<>();

    /** Item parameter to the data file (and Store kind) of its items, their record tag and id fields. */
    private static final Map<String, String[]> ITEMS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        String[][] pushes = {
            {"favpush2016-02.asp", "1", "presentationID", "presenterID", "posterpresenterID", "whoID", "teamMemberID"},
            {"favpushex2016-01.asp", "1", "boothID"},
            {"exhibitortrackingupdate.asp", "1", "CompanyID"},
            {"exnotespush2015-01.asp", "1", "BoothID", "CompanyID"},
            {"messagepush2015-01.asp", "1"},
            {"photopush.asp", "1"},
            {"posterbookmark2015-01.asp", "1", "posterID"},
            {"posternotespushwithimage2013-01.asp", "1", "PosterID"},
            {"notespushwithimage2019-02.asp", "1", "presentationID"},
            {"surveypushwithimage2014-01.asp", "1", "PresentationID"},
            {"achievementpush2014-01.asp", "1", "taskID"},
            {"summarylauncheremail.asp", "1"},
            {"statspush.asp", "1"},
            {"logpush2014-01.asp", "1"},
            {"meetingpush2016-01.asp", "1", "meetingID"},
            {"photopush2016-01.asp", "1", "presentationID"},
            {"exhibitorssendmessage.asp", "1", "companyID"},
            {"appuserpush2022-01.asp", "1|Brambleton"},
            {"commentpush2017-01.asp", "1|Brambleton", "activityID"},
            {"pushconsent2018-01.asp", "1|Brambleton", "consentID"},
            {"likepush2017-01.asp", "1|Fernwood", "activityID"},
            {"deviceinfoandroid2013-03.asp", "1|Fernwood"},
            {"getmertrics2016-02android.asp", "1|McThistlewood"}};
        for (String[] push : pushes) {
            PUSHES.put(push[0], Arrays.copyOfRange(push, 1, push.length));
        }
        String[][] items = {
            {"presentationID", "presentations", "presentationData", "id", "harvPID"},
            {"presenterID", "presenters", "presenterData", "id"},
            {"posterpresenterID", "posterpresenters", "posterPresenterData", "harvesterId"},
            {"whoID", "whoswho", "whoData", "id"},
            {"teamMemberID", "teammembers", "teamMember", "teamMemberId"},
            {"boothID", "booths", "boothData", "boothID"},
            {"companyID", "booths", "boothData", "companyID"},
            {"posterID", "posters", "posterData", "id"},
            {"taskID", "tasks", "taskData", "id"},
            {"meetingID", "meetings", "meetingData", "serverId"},
            {"activityID", "feed", "feedData", "serverId"},
            {"consentID", "consent", "consentForm", "id"}};
        for (String[] item : items) {
            ITEMS.put(item[0], Arrays.copyOfRange(item, 1, item.length));
        }
    }

    void register(Map<String, EventServer.Handler> routes) {
        for (String name : PUSHES.keySet()) {
            routes.put(name, this);
        }
        routes.put("photo.asp", this);
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        if (call.name.equals("photo.asp")) {
            Map<String, String> photo = Store.find("photos", "id", call.param("id"));
            if (photo == null) {
                call.notFound();
            } else {
                call.send(200, "image/jpeg", Base64.getDecoder().decode(photo.get("image")));
            }
            return;
        }
        String event = call.param("EventID").isEmpty() ? call.param("AccountEventID") : call.param("EventID");
        String refusal = call.name.equals("getmertrics2016-02android.asp") ? null : refusal(call, event);
        if (refusal != null) {
            call.send(400, "text/plain", "0|" + refusal);
            return;
        }
        Map<String, String> push = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        push.putAll(call.params);
        String now = String.valueOf(System.currentTimeMillis() / 1000L);
        String account = call.param("AccountID");
        String name = "";
        for (Map<String, String> known : EventServer.records(EventServer.data("accounts.xml"), "account")) {
            if (account.equals(known.get("accountID"))) {
                name = known.get("accountFirstName") + " " + known.get("accountLastName");
            }
        }
        if (call.files.containsKey("image")) {
            String id = String.valueOf(Store.nextId());
            Store.add("photos", Map.of("id", id, "image", Base64.getEncoder().encodeToString(call.files.get("image"))));
            push.put("photo", "https://" + call.exchange.getRequestHeaders().getFirst("Host") + "/app/photos/photo.asp?id=" + id);
        }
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
            case "messagepush2015-01.asp":
                push.put("messageID", String.valueOf(Store.nextId()));
                push.put("sentUnixTimeStamp", now);
                push.put("fromName", name);
                Store.add("messages", push);
                break;
            case "commentpush2017-01.asp":
                // A comment names the post (activityID); a new post has none yet and gets its id.
                push.put("label", name);
                if (call.param("activityID").isEmpty()) {
                    push.put("serverId", String.valueOf(Store.nextId()));
                    Store.add("feed", push);
                } else {
                    Store.add("comments", push);
                }
                break;
            case "likepush2017-01.asp":
                keep("likes", event + "|" + call.param("activityID") + "|" + account, push);
                break;
            case "favpush2016-02.asp":
            case "favpushex2016-01.asp":
            case "posterbookmark2015-01.asp":
                // isScheduled (posterBookmark for posters) is the bookmark; a booth's isVisited its visit.
                for (String item : PUSHES.get(call.name)) {
                    if (ITEMS.containsKey(item) && !call.param(item).isEmpty()) {
                        boolean visit = push.containsKey("isVisited");
                        String flag = call.param(visit ? "isVisited" : push.containsKey("posterBookmark") ? "posterBookmark" : "isScheduled");
                        keep("favourites", String.join("|", event, account, item.toLowerCase(), call.param(item),
                                visit ? "visited" : "bookmarked"), new TreeMap<>(Map.of("flag", flag)));
                    }
                }
                break;
            case "appuserpush2022-01.asp":
                keep("profiles", event + "|" + account, push);
                break;
            case "meetingpush2016-01.asp": {
                // meetingID "0": a new meeting, which gets its server id.
                String id = List.of("", "0").contains(call.param("meetingID")) ? String.valueOf(Store.nextId()) : call.param("meetingID");
                push.put("serverId", id);
                keep("meetings", event + "|" + id, push);
                break;
            }
            case "achievementpush2014-01.asp": {
                // Each answer is an attempt; a correct one (status 1) completes the task.
                Map<String, String> before = Store.find("achievements", "key", event + "|" + account + "|" + call.param("taskID"));
                push.put("achievementID", before == null ? String.valueOf(Store.nextId()) : before.get("achievementID"));
                push.put("attempts", String.valueOf(before == null ? 1 : Integer.parseInt(before.get("attempts")) + 1));
                push.put("status", before != null && "1".equals(before.get("status")) ? "1" : call.param("status"));
                keep("achievements", event + "|" + account + "|" + call.param("taskID"), push);
                break;
            }
            default:
                break;
        }
        call.text(PUSHES.get(call.name)[0]);
    }

    /** Why the push is refused, or null when its event, account and item are known. */
    private static String refusal(EventServer.Call call, String event) throws Exception {
        if (EventServer.data("event-" + event + "/container.xml") == null) {
            return "There is no such event.";
        }
        boolean byId = !call.param("AccountID").isEmpty();
        boolean known = false;
        for (Map<String, String> account : EventServer.records(EventServer.data("accounts.xml"), "account")) {
            known |= (byId ? call.param("AccountID").equals(account.get("accountID"))
                    : call.param("AccountKey").equals(account.get("accountKey")))
                    && List.of(account.get("events").split(",")).contains(event);
        }
        if (!known) {
            return "The account is not registered for this event.";
        }
        for (String item : PUSHES.get(call.name)) {
            String id = call.param(item);
            if (ITEMS.containsKey(item) && !id.isEmpty() && !id.equals("0") && !item(event, item, id)) {
                return "The event has no such item (" + item + ").";
            }
        }
        return null;
    }

    /** Whether the event has the item: a record of its data file, or one pushed before (the same kind). */
    private static boolean item(String event, String param, String id) throws Exception {
        String[] where = ITEMS.get(param);
        List<Map<String, String>> records = EventServer.records(
                EventServer.data("event-" + event + "/" + where[0] + ".xml"), where[1]);
        for (Map<String, String> pushed : Store.list(where[0])) {
            if (event.equals(pushed.get("EventID"))) {
                records.add(pushed);
            }
        }
        for (Map<String, String> record : records) {
            for (int i = 2; i < where.length; i++) {
                if (id.equals(record.get(where[i]))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Keeps the record under its key: a later push with the same key changes the stored one. */
    private static void keep(String kind, String key, Map<String, String> record) {
        record.put("key", key);
        Map<String, String> stored = Store.find(kind, "key", key);
        if (stored == null) {
            Store.add(kind, record);
        } else {
            Store.update(stored, record);
        }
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
