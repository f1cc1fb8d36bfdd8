// Stand-in of the event services: the lead retrieval service (app/velriVik/*, the Retrofit
// ApiService of architecture/data/network/rest and LeadRemoteDataSource.uploadLead). It never
// grants a device licence.
package eventserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * licenseDocking2021-01.asp (get and put): always refused (status 0, licenceID 0, an error),
 * read by simple-xml into VelriVikLicenseResponse; nothing in the data or the calls changes that.
 * leadPush2021-01.asp stores the scanned lead (the scanned person's details from the event's
 * app users) and answers a LeadSubmittedResponse; profilePush, questionPush, notesPush, tagPush
 * and ratingPush change the stored lead and answer with the "Brambleton" marker the repository
 * checks; leadDocking2023-03.asp lists the sample leads of data leads.xml and the pushed ones of
 * the exhibitor as LeadListResponse (root leadInformation, leadData entries, Base64 fields that
 * its getters decode).
 */
final class LeadHandler implements EventServer.Handler {

    void register(Map<String, EventServer.Handler> routes) {
        for (String name : new String[] {"licensedocking2021-01.asp", "leadpush2021-01.asp", "profilepush2021-01.asp",
                "questionpush2023-03.asp", "notespush2023-03.asp", "tagpush2023-03.asp", "ratingpush2023-03.asp",
                "leaddocking2023-03.asp"}) {
            routes.put(name, this);
        }
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        switch (call.name) {
            case "licensedocking2021-01.asp":
                call.xml("<velriVikLicenseResponse><status>0</status><licenseID>0</licenseID>"
                        + "<error>No lead retrieval licence is available for this device.</error>"
                        + "</velriVikLicenseResponse>");
                return;
            case "leadpush2021-01.asp": {
                Map<String, String> lead = new LinkedHashMap<>();
                String id = String.valueOf(Store.nextId());
                lead.put("id", id);
                lead.put("eventID", call.param("eventID"));
                lead.put("exhibitorID", call.param("exhibitorID"));
                lead.put("staffID", call.param("staffID"));
                lead.put("leadGUID", call.param("leadGUID"));
                lead.put("da", call.param("leadDateScanned"));
                lead.put("accountID", call.param("accountIDuser"));
                for (Map<String, String> user : EventServer.records(
                        EventServer.data("event-" + call.param("eventID") + "/appusers.xml"), "appuser")) {
                    if (call.param("accountIDuser").equals(user.get("accountID"))) {
                        lead.put("fn", user.get("firstName"));
                        lead.put("ln", user.get("lastName"));
                        lead.put("fulln", user.get("firstName") + " " + user.get("lastName"));
                        lead.put("org", user.get("organization"));
                        lead.put("pos", user.get("position"));
                        lead.put("email", user.get("email"));
                        lead.put("city", user.get("city"));
                        lead.put("state", user.get("state"));
                        lead.put("country", user.get("country"));
                    }
                }
                lead.values().removeIf(v -> v == null);
                Store.add("leads", lead);
                call.xml("<leadSubmittedResponse><transactionFlag>1</transactionFlag>"
                        + "<transactionMessage>Lead saved</transactionMessage><transactionLeadID>" + id
                        + "</transactionLeadID><leadID>" + id + "</leadID></leadSubmittedResponse>");
                return;
            }
            case "leaddocking2023-03.asp": {
                List<Map<String, String>> leads = new ArrayList<>();
                for (Map<String, String> lead : EventServer.records(
                        EventServer.data("event-" + call.param("eventID") + "/leads.xml"), "leadData")) {
                    if (call.param("exhibitorID").equals(lead.get("exhibitorID"))
                            && Store.find("leads", "id", lead.get("id")) == null) {
                        leads.add(lead);
                    }
                }
                for (Map<String, String> lead : Store.list("leads")) {
                    if (call.param("eventID").equals(lead.get("eventID"))
                            && call.param("exhibitorID").equals(lead.get("exhibitorID"))) {
                        leads.add(lead);
                    }
                }
                StringBuilder sb = new StringBuilder("<leadInformation><validationToken>")
                        .append(EventServer.esc(call.param("deviceGUID"))).append("</validationToken>\n");
                for (Map<String, String> lead : leads) {
                    lead.remove("eventID");
                    lead.remove("exhibitorID");
                    lead.remove("staffID");
                    lead.remove("leadGUID");
                    sb.append(EventServer.record("leadData", lead));
                }
                call.xml(sb.append("</leadInformation>").toString());
                return;
            }
            default:
                change(call);
        }
    }

    /** A profile, answers, notes, tags or rating push for a stored lead. */
    private static void change(EventServer.Call call) throws Exception {
        Map<String, String> lead = Store.find("leads", "id", call.param("leadID"));
        if (lead == null) {
            // A sample lead of the exhibitor is kept from its first change on.
            for (Map<String, String> sample : EventServer.records(
                    EventServer.data("event-" + call.param("eventID") + "/leads.xml"), "leadData")) {
                if (sample.get("id").equals(call.param("leadID"))
                        && sample.get("exhibitorID").equals(call.param("exhibitorID"))) {
                    sample.put("eventID", call.param("eventID"));
                    Store.add("leads", sample);
                    lead = Store.find("leads", "id", sample.get("id"));
                }
            }
        }
        if (lead == null) {
            call.text("0|no lead " + call.param("leadID"));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        switch (call.name) {
            case "profilepush2021-01.asp": {
                String[][] names = {{"firstname", "fn"}, {"lastname", "ln"}, {"position", "pos"}, {"org", "org"},
                        {"city", "city"}, {"state", "state"}, {"country", "country"}, {"cellphone", "cell"},
                        {"officephone", "office"}, {"email", "email"}, {"biography", "bio"}, {"linkedin", "lin"},
                        {"facebook", "fb"}, {"twitter", "twitter"}, {"website", "web"}, {"pronouns", "pronouns"}};
                for (String[] name : names) {
                    if (call.params.containsKey(name[0])) {
                        fields.put(name[1], call.param(name[0]));
                    }
                }
                break;
            }
            case "questionpush2023-03.asp":
                fields.put("answersJson", call.param("answersJson"));
                break;
            case "notespush2023-03.asp":
                fields.put("notes", call.param("notes"));
                break;
            case "tagpush2023-03.asp":
                fields.put("tags", call.param("tags"));
                break;
            default:
                fields.put("stars", call.param("leadStars"));
        }
        Store.update(lead, fields);
        call.text("1|Brambleton");
    }
}
