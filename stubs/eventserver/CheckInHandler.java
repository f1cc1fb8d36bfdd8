// Stand-in of the event services: the presentation check-ins (service/CheckInService): an attendee
// checks in to a presentation of the event, and the status call counts who did.
package eventserver;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * selfCheckIn2018-01.asp (the signed-in attendee, AccountID) and attendeeCheckIn2018-01.asp (the
 * attendee whose badge code, qrCode, was scanned) answer the Gson CheckInPostResponse: status 1 with
 * the attendee's name on a first check-in, status 0 with the reason when the presentation or the
 * attendee is unknown or the attendee is already in. checkInStatus2018-01.asp answers CheckInStatus,
 * counting the check-ins to the presentation at that event.
 */
final class CheckInHandler implements EventServer.Handler {

    void register(Map<String, EventServer.Handler> routes) {
        routes.put("selfcheckin2018-01.asp", this);
        routes.put("attendeecheckin2018-01.asp", this);
        routes.put("checkinstatus2018-01.asp", this);
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        String event = call.eventId();
        Map<String, String> presentation = presentation(event, call.param("presentationID"));
        List<Map<String, String>> checkIns = Store.list("checkins");
        if (call.name.equals("checkinstatus2018-01.asp")) {
            int count = 0;
            for (Map<String, String> c : checkIns) {
                if (event.equals(c.get("EventID")) && c.get("presentationID").equals(call.param("presentationID"))) {
                    count++;
                }
            }
            call.send(200, "application/json", "{\"msg\":\"" + count + " checked in\"}");
            return;
        }
        boolean self = call.name.equals("selfcheckin2018-01.asp");
        String accountId = self ? call.param("AccountID") : new String(
                java.util.Base64.getMimeDecoder().decode(call.param("qrCode")), "UTF-8").trim();
        Map<String, String> attendee = null;
        for (Map<String, String> a : EventServer.records(EventServer.data("event-" + event + "/appusers.xml"), "appuser")) {
            if (a.get("accountID").equals(accountId)) {
                attendee = a;
            }
        }
        String name = attendee == null ? "" : attendee.get("firstName") + " " + attendee.get("lastName");
        int status = 0;
        String msg;
        if (presentation == null) {
            msg = "This code is not a presentation of the event.";
        } else if (attendee == null) {
            msg = "This attendee is not registered for the event.";
        } else if (Store.find("checkins", "key", event + "|" + accountId + "|" + call.param("presentationID")) != null) {
            msg = name + " is already checked in to " + presentation.get("title") + ".";
        } else {
            Map<String, String> checkIn = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            checkIn.putAll(call.params);
            checkIn.put("key", event + "|" + accountId + "|" + call.param("presentationID"));
            Store.add("checkins", checkIn);
            status = 1;
            msg = name + " is checked in to " + presentation.get("title") + ".";
        }
        call.send(200, "application/json", "{\"name\":\"" + name + "\",\"type\":\"" + (self ? "self" : "attendee")
                + "\",\"progress\":\"\",\"status\":" + status + ",\"msg\":\"" + msg + "\",\"accountID\":"
                + (attendee == null ? 0 : Integer.parseInt(accountId)) + ",\"isImageShown\":false}");
    }

    /** The event's presentation with this id or harvest id, or null. */
    private static Map<String, String> presentation(String event, String id) throws Exception {
        for (Map<String, String> p : EventServer.records(EventServer.data("event-" + event + "/presentations.xml"),
                "presentationData")) {
            if (id.equals(p.get("id")) || id.equals(p.get("harvPID"))) {
                return p;
            }
        }
        return null;
    }
}
