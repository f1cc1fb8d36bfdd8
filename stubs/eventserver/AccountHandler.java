// Stand-in of the event services: the login (launchpad) and account calls, against the sample
// accounts in data/accounts.xml.
package eventserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * accounts/launchpad.asp: the login form POST (username, password, eventID, clientID) of
 * app/account/LoginTask, answered as the SAX AccountDownloadParser reads it: an AccountDetails
 * element with one Base64 field per AccountDetails property, or, for a wrong login, an
 * accountErrors element inside it (the parser then keeps nothing and the screen shows the text).
 * A scanned login code posts aid (the account id) instead of username and password (LoginService,
 * qrcodes/LoginTask).
 * accounts/AccountUpdate.asp?accountID=&eventID=&clientID= (AccountUpdateTask, the path of
 * ConfigInfo.accountUpdateUrl): the same AccountDetails for a known account, without a password.
 * accounts/AccountQuery2019-01.asp (forgot password): "1" when an account has that e-mail.
 * accounts/CreateAccount2019-01.asp (CreateAccountService: email, firstName, lastName, optional
 * password, eventID, clientID): a new account of that event, kept with the posts so it can log in
 * afterwards, answered as the login is; an e-mail of a registered account of the event, or a sample
 * event the directory does not hold, is refused in accountErrors.
 * accounts/HermesCheckin2017-01.asp: "marker|hid|status|message|seconds", as HermesLoginService
 * splits it; the check-in of an account of the event with a code is kept, once per code.
 * services/badging2021-01.asp (badge QR scan, Gson QRBadgeResponse) and kiosk/badgingPrint.asp
 * (badge print station, Gson KioskBadging): kept with the pushes, answered as done.
 */
final class AccountHandler implements EventServer.Handler {

    /** Fields of a sample or created account that are not AccountDetails properties. */
    private static final List<String> LOGIN_ONLY = List.of("username", "password", "events", "created");

    void register(Map<String, EventServer.Handler> routes) {
        routes.put("launchpad.asp", this);
        routes.put("accountquery2019-01.asp", this);
        routes.put("hermescheckin2017-01.asp", this);
        routes.put("accountupdate.asp", this);
        routes.put("createaccount2019-01.asp", this);
        routes.put("badging2021-01.asp", this);
        routes.put("badgingprint.asp", this);
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        List<Map<String, String>> accounts = EventServer.records(EventServer.data("accounts.xml"), "account");
        accounts.addAll(Store.list("accounts"));
        switch (call.name) {
            case "launchpad.asp":
            case "accountupdate.asp": {
                Map<String, String> account = null;
                for (Map<String, String> candidate : accounts) {
                    boolean known = "launchpad.asp".equals(call.name)
                            ? call.param("aid").isEmpty()
                                    ? candidate.get("username").equalsIgnoreCase(call.param("username").trim())
                                            && candidate.get("password").equals(call.param("password"))
                                    : candidate.get("accountID").equals(call.param("aid"))
                            : candidate.get("accountID").equals(call.param("accountID"));
                    if (known && List.of(candidate.get("events").split(",")).contains(call.param("eventID"))) {
                        account = candidate;
                    }
                }
                if (account == null) {
                    call.xml("<AccountDetails><accountErrors>"
                            + EventServer.b64("launchpad.asp".equals(call.name)
                                    ? "The username or password is not correct for this event."
                                    : "There is no such account for this event.")
                            + "</accountErrors></AccountDetails>");
                    return;
                }
                call.xml(details(account, call));
                break;
            }
            case "accountquery2019-01.asp": {
                boolean known = false;
                for (Map<String, String> account : accounts) {
                    known |= account.getOrDefault("accountEmail", "").equalsIgnoreCase(call.param("Email"));
                }
                call.text(known ? "1" : "0");
                break;
            }
            case "createaccount2019-01.asp": {
                String email = call.param("email").trim();
                String error = email.isEmpty() || call.param("firstName").trim().isEmpty()
                        || call.param("lastName").trim().isEmpty() ? "Please enter your name and e-mail address."
                        : EventServer.data("event-" + call.param("eventID") + "/container.xml") == null
                                ? "There is no such event." : null;
                Map<String, String> account = null;
                for (Map<String, String> candidate : accounts) {
                    if (candidate.get("username").equalsIgnoreCase(email)
                            && List.of(candidate.get("events").split(",")).contains(call.param("eventID"))) {
                        account = candidate;
                    }
                }
                if (error == null && account != null && !"1".equals(account.get("created"))) {
                    error = "An account with this e-mail address is already registered for this event. Please log in.";
                }
                if (error != null) {
                    call.xml("<AccountDetails><accountErrors>" + EventServer.b64(error) + "</accountErrors></AccountDetails>");
                    return;
                }
                if (account == null) {
                    // The same e-mail again (skipped registrations all send one placeholder) gets
                    // the account made the first time.
                    String id = String.valueOf(Store.nextId());
                    account = new LinkedHashMap<>();
                    account.put("username", email);
                    account.put("password", call.param("password"));
                    account.put("events", call.param("eventID"));
                    account.put("created", "1");
                    account.put("accountID", id);
                    account.put("accountKey", "AKEY" + id);
                    account.put("accountFirstName", call.param("firstName").trim());
                    account.put("accountLastName", call.param("lastName").trim());
                    account.put("accountEmail", email);
                    account.put("accountAccessLevel", "Standard");
                    account.put("accountStatus", "Active");
                    account.put("accountAttendeeFlag", "1");
                    Store.add("accounts", account);
                }
                call.xml(details(account, call));
                break;
            }
            case "badging2021-01.asp":
                Store.add(call.name, call.params);
                call.json("{\"action\":\"badging\",\"transactionStatus\":1,\"transactionMessage\":\"Badge scan recorded.\"}");
                break;
            case "badgingprint.asp":
                Store.add(call.name, call.params);
                call.json("{\"message\":" + EventServer.jsonString("Badge sent to print station " + call.param("station") + ".") + "}");
                break;
            default: {
                // whoParam is "AccountID=<id>" in the check-in QR flow; hid is the scanned code. The
                // account must be one of the event's; each code checks it in once.
                String hid = call.param("hid");
                String name = null;
                for (Map<String, String> account : accounts) {
                    if (account.getOrDefault("accountID", "").equals(call.param("AccountID"))
                            && List.of(account.get("events").split(",")).contains(call.eventId())) {
                        name = account.get("accountFirstName") + " " + account.get("accountLastName");
                    }
                }
                String key = call.eventId() + "|" + call.param("AccountID") + "|" + hid;
                if (name == null || hid.isEmpty()) {
                    call.text("Brambleton|" + hid + "|Error|" + (name == null ? "No attendee with that account at this event."
                            : "The code is not a check-in code.") + "|3");
                } else if (Store.find("hermescheckins", "key", key) != null) {
                    call.text("Brambleton|" + hid + "|Error|" + name + " is already checked in.|3");
                } else {
                    Store.add("hermescheckins", Map.of("key", key));
                    call.text("Brambleton|" + hid + "|Success|" + name + " is checked in.|3");
                }
            }
        }
    }

    /** The AccountDetails answer of an account, for the event and client of the call. */
    private static String details(Map<String, String> account, EventServer.Call call) {
        Map<String, String> details = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : account.entrySet()) {
            if (!LOGIN_ONLY.contains(field.getKey())) {
                details.put(field.getKey(), field.getValue());
            }
        }
        details.put("accountEventID", call.param("eventID"));
        details.put("accountClientID", call.param("clientID"));
        return EventServer.record("AccountDetails", details);
    }
}
