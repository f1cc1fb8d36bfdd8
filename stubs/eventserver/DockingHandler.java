// Stand-in of the event services: an event server's downloads ("docking" of schedule,
// presentations, posters, booths, attendees, documents, notes, messages, feed and the rest), from
// data/event-<EventID>/ plus what the app posted (Store).
package eventserver;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloads of an event, picked by EventID. Each data file is plain XML and goes out with
 * every field Base64-encoded, as the app's SAX handlers decode them (EntityXmlHandler with its
 * record tag, ScheduleParser, PosterSaxHandler, DocumentXmlHandler, AppUserXmlParser,
 * ConsentFormHandler); dockingConfig is the JSON of ConfigInfoParser ({"data":{"configInfo":..}}),
 * dockingSlides (under ConfigInfo.slideURL) that of SlideParser, posterAssets2021-01.asp that of
 * PosterAudioData
 * and dockingMessages the JSON of MessageJsonParser. The notes downloads (GarriRixDocking,
 * ExNotesDocking, PosterNotesDocking) and the messages return what was pushed.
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
            default:
                Path file = EventServer.data(event + FILES.get(call.name));
                if (file == null) {
                    // The sample event has no items of this kind.
                    call.xml("<eventInformation></eventInformation>");
                } else {
                    call.xml(EventServer.encodedXml(file));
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
