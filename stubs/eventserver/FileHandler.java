// Stand-in of the event services: plain files: the placeholder images the sample data name
// (data/images/*.png, small solid colours; the slides of presentation 101 as slideFmt 3 names
// them, *.jpg), the connection check page and each event's home screen grid.
package eventserver;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Images by file name, whatever the host and folder of the URL (the data names them under
 * www.conference-host.example/uploads/...); ConnectionCheck.html, whose page holds the marker
 * NetworkHelper.isRackSpaceReachable looks for; homeScreenGrid.asp?EventID=, the home tile wall
 * JSON that ConfigInfo.homeScreenUrl names (HomeScreenDownloaderRester, Gson HomeScreenGrid), or
 * with &Grid=name the event's grid name.json (a grab bag tile's grabBagJsonProd).
 */
final class FileHandler implements EventServer.Handler {

    void register(Map<String, EventServer.Handler> routes) throws Exception {
        routes.put("connectioncheck.html", this);
        routes.put("homescreengrid.asp", this);
        Path images = EventServer.folder().resolve("data").resolve("images");
        if (Files.isDirectory(images)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(images, "*.{png,jpg}")) {
                for (Path file : files) {
                    routes.put(file.getFileName().toString().toLowerCase(), this);
                }
            }
        }
    }

    @Override
    public void handle(EventServer.Call call) throws Exception {
        switch (call.name) {
            case "connectioncheck.html":
                call.send(200, "text/html", EventServer.read(EventServer.data("ConnectionCheck.html")));
                return;
            case "homescreengrid.asp": {
                String name = call.param("Grid").isEmpty() ? "home" : call.param("Grid");
                Path grid = EventServer.data("event-" + call.eventId() + "/" + name + ".json");
                if (grid == null) {
                    call.notFound();
                } else {
                    call.json(EventServer.read(grid));
                }
                return;
            }
            default:
                call.send(200, call.name.endsWith(".jpg") ? "image/jpeg" : "image/png",
                        Files.readAllBytes(EventServer.data("images/" + call.name)));
        }
    }
}
