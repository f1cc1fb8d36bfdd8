// Stand-in of the event services: an event server's downloads ("docking" of schedule,
// presentations, posters, booths, attendees, documents, notes, messages, feed, maps, info pages and the rest), from
// data/event-<EventID>/ plus what the app posted (Store).
package eventserver;

import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The downloads of an event, picked by EventID. Each data file is plain XML and goes out with
 * every field Base64-encoded, as the app's SAX handlers decode them (EntityXmlHandler with its
 * record tag, ScheduleParser, PosterSaxHandler, DocumentXmlHandler, AppUserXmlParser,
 * ConsentFormHandler); dockingConfig is the JSON of ConfigInfoParser ({"data":{"configInfo":..}}),
 * dockingSlides (under ConfigInfo.slideURL) that of SlideParser, posterAssets2021-01.asp that of
 * PosterAudioData
 * and dockingMessages the JSON of MessageJsonParser. The notes downloads (GarriRixDocking,
 * ExNotesDocking, PosterNotesDocking) and the messages return what was pushed; so do the feed
 * (new posts, comments, likes), the app users (profiles), the meetings and achievements of the
 * account, and the favourites of the account where a download names it (FAVOURITES).
 */
final class DockingHandler implements EventServer.Handler {

    /** Endpoint (lower case) to data file of the event folder. */
    private static final Map<String, String> FILES = new LinkedHashMap<>();

    static {
        FILES.put("dockingschedule2018-01.asp", "schedule.xml");
        FILES.put("dockingpresentations2018-01.asp", "presentations.xml");
        FILES.put("dockingpresenters2018-01.asp", "presenters.xml");
        FILES.put("dockingposterpresenters2018-01.asp", "posterpresenters.xml");
        FILES.put("dockingposters2018-01.asp", "posters.xml");
        FILES.put("dockingbooths2018-01.asp", "booths.xml");
        FILES.put("dockingattendees2018-01.asp", "attendees.xml");
        FILES.put("dockingappusers2018-01.asp", "appusers.xml");
        FILES.put("dockingdocuments2018-01.asp", "documents.xml");
        FILES.put("dockingnews2018-01.asp", "news.xml");
        FILES.put("dockingmaps2018-01.asp", "maps.xml");
        FILES.put("dockingpages2018-01.asp", "pages.xml");
        FILES.put("dockingfeed2018-01.asp", "feed.xml");
        FILES.put("dockingtodos2018-01.asp", "todos.xml");
        FILES.put("dockingtasks2018-01.asp", "tasks.xml");
        FILES.put("dockingachievements2018-01.asp", "achievements.xml");
        FILES.put("dockingmeetings2018-01.asp", "meetings.xml");
        FILES.put("dockingteammembers2018-01.asp", "teammembers.xml");
        FILES.put("dockinggalnomex2018-01.asp", "whoswho.xml");
        FILES.put("dockingsurveys2018-01.asp", "surveys.xml");
        FILES.put("getconsentform2018-01.asp", "consent.xml");
        FILES.put("dockingleaderboard2018-01.asp", "leaderboard.xml");
    }

    /**
     * Download (lower case) to the record tag and id field of its items and the favourite push's
     * parameter naming them (FavPush, FavPushEx, PosterBookmark): a download that names the
     * account (AccountID) gives each item the account's last bookmarked and visited flags.
     */
    private static final Map<String, String[]> FAVOURITES = Map.of(
            "dockingpresentations2018-01.asp", new String[] {"presentationData", "id", "presentationid"},
            "dockingpresenters2018-01.asp", new String[] {"presenterData", "id", "presenterid"},
            "dockingbooths2018-01.asp", new String[] {"boothData", "boothID", "boothid"},
            "dockingteammembers2018-01.asp", new String[] {"teamMember", "teamMemberId", "teammemberid"},
            "dockingposters2018-01.asp", new String[] {"posterData", "id", "posterid"});

    /** Profile push (appuserpush) parameter to the app user field it sets (AppUserXmlParser). */
    private static final String[][] PROFILE = {{"AccountShareFirstName", "firstName"}, {"AccountShareLastName", "lastName"},
        {"AccountSharePosition", "position"}, {"AccountShareOrganization", "organization"}, {"AccountShareEmail", "email"},
        {"AccountShareTelephoneOffice", "officePhone"}, {"AccountShareTelephoneCell", "cellPhone"},
        {"AccountShareCity", "city"}, {"AccountShareState", "state"}, {"AccountShareCountry", "country"},
        {"AccountShareBiography", "bio"}, {"AccountShareTwitter", "tw"}, {"AccountShareFacebook", "fb"},
        {"AccountShareLinkedIn", "lin"}, {"AccountShareBlog", "blog"}, {"AccountShareWebsite", "web"},
        {"AccountShareFlag", "shareStatus"}, {"accountGenderPronouns", "accountGenderPronouns"}, {"ribbonIDs", "ribbonIDs"},
        {"photo", "photo"}};

    void register(Map<String, EventServer.Handler> routes) {
        for (String name : FILES.keySet()) {
            routes.put(name, this);
        }
        routes.put("dockingconfig2018-01.asp", this);
        routes.put("dockingslides2018-01.asp", this);
        routes.put("posterassets2021-01.asp", this);
        routes.put("dockingmessages2018-01.asp", this);
        routes.put("garririxdocking2019-01.asp", this);
        routes.put("exnotesdocking2013-01.asp", this);
        routes.put("posternotesdocking2013-01.asp", this);
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        String event = "event-" + call.eventId() + "/";
        if (EventServer.data(event + "container.xml") == null) {
            call.notFound();
            return;
        }
        String account = call.param("AccountID");
        Path file = FILES.containsKey(call.name) ? EventServer.data(event + FILES.get(call.name)) : null;
        switch (call.name) {
            case "dockingconfig2018-01.asp":
                call.json(EventServer.read(EventServer.data(event + "config.json")));
                return;
            case "dockingslides2018-01.asp": {
                // SlideParser's JSON (presentations by presHarvId, their speakers' slide counts).
                Path slides = EventServer.data(event + "slides.json");
                call.json(slides == null ? "{\"presentations\":[]}" : EventServer.read(slides));
                return;
            }
            case "posterassets2021-01.asp": {
                // data ApiService.posterAssets: PosterAudioData's posters (presHarvId, assets).
                Path assets = EventServer.data(event + "posterassets.json");
                call.json(assets == null ? "{\"posters\":[]}" : EventServer.read(assets));
                return;
            }
            case "dockingmessages2018-01.asp":
                call.json(messages(event, account));
                return;
            case "garririxdocking2019-01.asp":
                // Presentation notes of the account (NotesXmlHandler: notes/note, notes* fields).
                call.xml(notes("notes", "note", pushed("notes", call.eventId(), account)));
                return;
            case "exnotesdocking2013-01.asp":
                call.xml(notes("exNotes", "exNote", pushed("exnotes", call.eventId(), account)));
                return;
            case "posternotesdocking2013-01.asp":
                call.xml(notes("posterNotes", "posterNote", pushed("posternotes", call.eventId(), account)));
                return;
            case "dockingfeed2018-01.asp":
                call.xml(EventServer.encodedXml(file, "feedData", posts -> feed(posts, call.eventId())));
                return;
            case "dockingappusers2018-01.asp":
                call.xml(EventServer.encodedXml(file, "appuser", users -> appUsers(users, call.eventId())));
                return;
            case "dockingmeetings2018-01.asp":
                call.xml(EventServer.encodedXml(file, "meetingData", meetings -> meetings(meetings, call.eventId(), account)));
                return;
            case "dockingachievements2018-01.asp":
                call.xml(EventServer.encodedXml(file, "achievementData", list -> achievements(list, call.eventId(), account)));
                return;
            default: {
                // Without a data file the sample event has no items of this kind.
                String[] kind = FAVOURITES.getOrDefault(call.name, new String[] {"", "", ""});
                call.xml(EventServer.encodedXml(file, kind[0], items -> {
                    for (Map<String, String> item : items) {
                        for (String field : List.of("bookmarked", "visited")) {
                            Map<String, String> favourite = Store.find("favourites", "key",
                                    String.join("|", call.eventId(), account, kind[2], item.get(kind[1]), field));
                            if (favourite != null) {
                                item.put(field, favourite.get("flag"));
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * The feed with what was pushed: new posts after the file's, and on each post its comments,
     * newest first (commentAccounts and commentTimes joined by ",", commentText by "@@@", as
     * FeedDataLoader splits them), and in likeAccounts the accounts whose last like chose 1.
     */
    private static void feed(List<Map<String, String>> posts, String eventId) {
        for (Map<String, String> push : Store.list("feed")) {
            if (eventId.equals(push.get("EventID"))) {
                Map<String, String> post = new LinkedHashMap<>();
                for (String[] field : new String[][] {{"guid", "guid"}, {"serverId", "serverId"}, {"date", "date"},
                        {"text", "comment"}, {"accountId", "accountID"}, {"label", "label"}, {"channel", "channel"},
                        {"photo", "photo"}}) {
                    post.put(field[0], push.getOrDefault(field[1], ""));
                }
                post.put("type", "post");
                post.put("show", "1");
                // As in the file, a post's text is also its author's first comment, which the card shows.
                post.put("commentAccounts", post.get("accountId"));
                post.put("commentText", post.get("text"));
                posts.add(post);
            }
        }
        for (Map<String, String> post : posts) {
            List<String> accounts = new ArrayList<>();
            List<String> times = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (Map<String, String> comment : Store.list("comments")) {
                if (eventId.equals(comment.get("EventID")) && comment.get("activityID").equals(post.get("serverId"))) {
                    accounts.add(0, comment.get("accountID"));
                    times.add(0, comment.getOrDefault("date", ""));
                    texts.add(0, comment.getOrDefault("comment", ""));
                }
            }
            List<String> likes = new ArrayList<>();
            for (Map<String, String> like : Store.list("likes")) {
                if (like.get("key").startsWith(eventId + "|" + post.get("serverId") + "|") && "1".equals(like.get("likeChoice"))) {
                    likes.add(like.get("accountID"));
                }
            }
            if (!accounts.isEmpty()) {
                post.put("commentAccounts", String.join(",", accounts));
                post.put("commentTimes", String.join(",", times));
                post.put("commentText", String.join("@@@", texts));
            }
            if (!likes.isEmpty()) {
                post.put("likeAccounts", String.join(",", likes));
            }
        }
    }

    /** The app users with the pushed profiles of the event: a profile edits its account's user, or adds it. */
    private static void appUsers(List<Map<String, String>> users, String eventId) {
        for (Map<String, String> profile : Store.list("profiles")) {
            if (!profile.get("key").startsWith(eventId + "|")) {
                continue;
            }
            Map<String, String> user = null;
            for (Map<String, String> candidate : users) {
                user = profile.get("accountID").equals(candidate.get("accountID")) ? candidate : user;
            }
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("accountID", profile.get("accountID"));
                users.add(user);
            }
            for (String[] field : PROFILE) {
                if (profile.containsKey(field[0])) {
                    user.put(field[1], profile.get(field[0]));
                }
            }
        }
    }

    /**
     * The event's meetings with those the account pushed: a push for a listed meeting (its
     * serverId) changes it, a new one comes after, with its times as Unix seconds (UTC).
     */
    private static void meetings(List<Map<String, String>> meetings, String eventId, String accountId) {
        for (Map<String, String> push : Store.list("meetings")) {
            if (!eventId.equals(push.get("eventID")) || !accountId.equals(push.get("accountID"))) {
                continue;
            }
            Map<String, String> meeting = null;
            for (Map<String, String> candidate : meetings) {
                meeting = push.get("serverId").equals(candidate.get("serverId")) ? candidate : meeting;
            }
            if (meeting == null) {
                meeting = new LinkedHashMap<>();
                meetings.add(meeting);
            }
            for (String field : List.of("serverId", "guid", "title", "notes", "date", "startTime", "endTime", "location")) {
                meeting.put(field, push.getOrDefault(field, ""));
            }
            for (String[] time : new String[][] {{"startUnix", "startTime"}, {"endUnix", "endTime"}}) {
                try {
                    meeting.put(time[0], String.valueOf(LocalDateTime.parse(push.get("date") + " " + push.get(time[1]),
                            DateTimeFormatter.ofPattern("M/d/yyyy h:mm a", Locale.US)).toEpochSecond(ZoneOffset.UTC)));
                } catch (RuntimeException e) {
                    // a date or time the service cannot read keeps the meeting's times as they were
                }
            }
        }
    }

    /** The achievements with the account's answers: each answer an attempt, a correct one the task done. */
    private static void achievements(List<Map<String, String>> achievements, String eventId, String accountId) {
        for (Map<String, String> push : Store.list("achievements")) {
            if (!push.get("key").equals(eventId + "|" + accountId + "|" + push.get("taskID"))) {
                continue;
            }
            Map<String, String> achievement = null;
            for (Map<String, String> candidate : achievements) {
                achievement = push.get("taskID").equals(candidate.get("tid")) ? candidate : achievement;
            }
            if (achievement == null) {
                achievement = new LinkedHashMap<>();
                achievement.put("id", push.get("achievementID"));
                achievement.put("tid", push.get("taskID"));
                achievements.add(achievement);
            }
            achievement.put("atmpts", String.valueOf(Integer.parseInt(achievement.getOrDefault("atmpts", "0"))
                    + Integer.parseInt(push.get("attempts"))));
            if (!"1".equals(achievement.get("status"))) {
                achievement.put("status", push.get("status"));
            }
        }
    }

    /** The notes that were pushed for the event by the account, in the download's field names. */
    private static List<Map<String, String>> pushed(String kind, String eventId, String accountId) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> note : Store.list(kind)) {
            if (eventId.equals(note.get("eventID")) && accountId.equals(note.get("AccountID"))) {
                mine.add(note);
            }
        }
        return mine;
    }

    private static String notes(String root, String tag, List<Map<String, String>> pushed) {
        StringBuilder sb = new StringBuilder("<").append(root).append(">\n");
        for (Map<String, String> push : pushed) {
            Map<String, String> note = new LinkedHashMap<>();
            note.put("notesID", push.get("notesID"));
            note.put("notesUNIXstamp", push.get("notesUNIXstamp"));
            switch (tag) {
                case "note":
                    // NotesPushWithImage2019-02.asp fields
                    note.put("notesPresentationID", push.get("presentationID"));
                    note.put("notesSlideNumber", push.get("presentationSlideNumber"));
                    note.put("notesText", push.get("presentationSlideNotes"));
                    note.put("notesBookmark", push.get("presentationSlideBookmark"));
                    note.put("notesSlideVersion", push.get("presentationSlideVersionNumber"));
                    note.put("notesPresenterID", push.get("presenterID"));
                    break;
                case "exNote":
                    // exNotesPush2015-01.asp fields
                    note.put("notesEventID", push.get("EventID"));
                    note.put("notesClientID", push.get("ClientID"));
                    note.put("notesAccountID", push.get("AccountID"));
                    note.put("notesBoothID", push.get("BoothID"));
                    note.put("notesCompanyID", push.get("CompanyID"));
                    note.put("notesText", push.get("CompanyNotes"));
                    break;
                default:
                    // PosterNotesPushWIthImage2013-01.asp fields
                    note.clear();
                    note.put("notesPosterID", push.get("PosterID"));
                    note.put("notesText", push.get("PosterNotes"));
            }
            note.values().removeIf(v -> v == null);
            sb.append(EventServer.record(tag, note));
        }
        return sb.append("</").append(root).append('>').toString();
    }

    /**
     * The messages to or from the account: the sample ones of data messages.xml and the pushed
     * ones (messagePush2015-01.asp). Fields are Base64; head.ids lists the ids to keep, as sent.
     */
    private static String messages(String event, String accountId) throws Exception {
        List<Map<String, String>> all = new ArrayList<>(
                EventServer.records(EventServer.data(event + "messages.xml"), "message"));
        for (Map<String, String> push : Store.list("messages")) {
            if (event.equals("event-" + push.get("eventID") + "/")) {
                Map<String, String> message = new LinkedHashMap<>();
                message.put("id", push.get("messageID"));
                message.put("sentUnixTimeStamp", push.get("sentUnixTimeStamp"));
                message.put("from", push.get("fromName"));
                message.put("fromId", push.get("accountID"));
                message.put("type", "user");
                message.put("to", push.get("accountTO"));
                message.put("title", push.get("title"));
                message.put("msg", push.get("msg"));
                message.put("link", push.get("link"));
                message.put("guid", push.get("guid"));
                all.add(message);
            }
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder list = new StringBuilder();
        for (Map<String, String> message : all) {
            String to = message.getOrDefault("to", "");
            if (!to.isEmpty() && !to.equals(accountId) && !accountId.equals(message.get("fromId"))) {
                continue;
            }
            ids.append(ids.length() > 0 ? "," : "").append(message.get("id"));
            StringBuilder one = new StringBuilder();
            for (Map.Entry<String, String> field : message.entrySet()) {
                one.append(one.length() > 0 ? "," : "").append(EventServer.jsonString(field.getKey()))
                        .append(':').append(EventServer.jsonString(EventServer.b64(field.getValue())));
            }
            list.append(list.length() > 0 ? ",\n" : "").append('{').append(one).append('}');
        }
        return "{\"messages\":{\"head\":{\"ids\":" + EventServer.jsonString(ids.toString()) + "},\n\"message\":["
                + list + "]}}";
    }
}
