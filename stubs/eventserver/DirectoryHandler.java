// Stand-in of the event services: the event directory that the event picker (Janus) reads, and
// each event's container info, from data/janus.json, data/events.xml and data/event-<id>/.
package eventserver;

import java.nio.file.Path;
import java.util.Map;

/**
 * janus/janusJson.asp (JanusRester, Gson JanusJson), the event list that janusJson's
 * urls.eventList names (ContainerRequest mode 1, SAX JanusAppsHandler) and
 * containers/ContainerInfo2019-01.asp (ContainerRequest mode 0, SAX LinkSpan: the container's
 * fields, then one app element holding the event's AppInfo, serverUrl included);
 * appStore2021-01.asp?os= (the app update check) from data/appstore.json.
 */
final class DirectoryHandler implements EventServer.Handler {

    void register(Map<String, EventServer.Handler> routes) {
        routes.put("janusjson.asp", this);
        routes.put("eventlist.asp", this);
        routes.put("containerinfo2019-01.asp", this);
        routes.put("appstore2021-01.asp", this);
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        switch (call.name) {
            case "janusjson.asp":
                call.json(EventServer.read(EventServer.data("janus.json")));
                break;
            case "appstore2021-01.asp":
                // data ApiService.appUpdate: the app's current release (UpdateData maps no field yet).
                call.json(EventServer.read(EventServer.data("appstore.json")));
                break;
            case "eventlist.asp":
                call.xml(EventServer.encodedXml(EventServer.data("events.xml")));
                break;
            default: {
                // The container id the picker sends is the chosen event's or container's (9381) id.
                Path file = EventServer.data("event-" + call.param("ContainerID") + "/container.xml");
                if (file == null) {
                    call.notFound();
                } else {
                    call.xml(EventServer.encodedXml(file));
                }
            }
        }
    }
}
