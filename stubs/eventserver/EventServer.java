// Stand-in of the event services (the maker's servers, which cannot be reached here): one local
// server that answers the app's own URLs, unchanged, on 127.0.0.1 ports 443 (TLS) and 80. The
// placeholder hosts reach it through the hosts file in this folder (-Djdk.net.hosts.file) and its
// certificate is trusted through eventserver.jks (-Djavax.net.ssl.trustStore). The sample event
// data are the files under data/; what the app posts is kept in memory (Store).
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Starts and stops the stand-in and routes each request, by the file name at the end of its path
 * (lower case; the host does not matter), to the handler of its family.
 */
public final class EventServer {

    /** Password of eventserver.jks (key store of the server, trust store of the app's runs). */
    public static final String PASSWORD = "eventserver";

    /** A family of endpoints. */
    interface Handler {
        void handle(Call call) throws Exception;
    }

    private static HttpsServer tls;
    private static HttpServer plain;
    private static ExecutorService pool;
    private static Path dir;
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    private EventServer() {
    }

    /** Starts the stand-in on 127.0.0.1 ports 443 (TLS) and 80. */
    public static void start() throws Exception {
        start(443, 80);
    }

    public static synchronized void start(int tlsPort, int plainPort) throws Exception {
        if (tls != null) {
            return;
        }
        Path folder = folder();
        ROUTES.clear();
        new DirectoryHandler().register(ROUTES);
        new AccountHandler().register(ROUTES);
        new DockingHandler().register(ROUTES);
        new PushHandler().register(ROUTES);
        new LeadHandler().register(ROUTES);
        new CheckInHandler().register(ROUTES);
        new FileHandler().register(ROUTES);

        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(folder.resolve("eventserver.jks"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        pool = Executors.newFixedThreadPool(4);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", EventServer::dispatch);
        tls.setExecutor(pool);
        plain = HttpServer.create(new InetSocketAddress("127.0.0.1", plainPort), 0);
        plain.createContext("/", EventServer::dispatch);
        plain.setExecutor(pool);
        tls.start();
        plain.start();
    }

    /** Stops both listeners and forgets what was posted. */
    public static synchronized void stop() {
        if (tls != null) {
            tls.stop(0);
            plain.stop(0);
            pool.shutdownNow();
        }
        tls = null;
        plain = null;
        pool = null;
        Store.clear();
    }

    /** Runs the stand-in until the process ends; optional arguments: TLS port, plain port. */
    public static void main(String[] args) throws Exception {
        int tlsPort = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        int plainPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        start(tlsPort, plainPort);
        System.out.println("event services stand-in on 127.0.0.1:" + tlsPort + " (TLS) and :" + plainPort
                + ", data " + folder().resolve("data"));
    }

    /**
     * This folder: the system property eventserver.dir, else stubs/eventserver under the working
     * directory (the project root in Maven runs).
     */
    static synchronized Path folder() {
        if (dir == null) {
            String set = System.getProperty("eventserver.dir");
            dir = Paths.get(set != null ? set : "stubs/eventserver").toAbsolutePath();
        }
        return dir;
    }

    /** A file under data/, or null when there is none. */
    static Path data(String relative) {
        Path file = folder().resolve("data").resolve(relative).normalize();
        return file.startsWith(folder().resolve("data")) && Files.isRegularFile(file) ? file : null;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Handler handler = ROUTES.get(call.name);
            if (handler == null) {
                call.send(404, "text/plain", "not served by the stand-in: " + call.name);
            } else {
                handler.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    // ---- one request ----

    /** A request with its parameters (query, url-encoded form and multipart text parts together). */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        /** Last path segment, lower case: the route key. */
        final String name;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Multipart file parts by part name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            this.name = last.toLowerCase();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The sample event this request is for (EventID in any letter case), or "". */
        String eventId() {
            return param("EventID");
        }

        void send(int status, String type, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }

        void send(int status, String type, String body) throws IOException {
            send(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        void xml(String body) throws IOException {
            send(200, "text/xml", body);
        }

        void json(String body) throws IOException {
            send(200, "application/json", body);
        }

        void text(String body) throws IOException {
            send(200, "text/plain", body);
        }

        void notFound() throws IOException {
            send(404, "text/plain", "no such item in the sample data: " + path);
        }

        private void parseMultipart(byte[] body, String type) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher partName = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!partName.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(partName.group(1), bytes);
                } else {
                    params.put(partName.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // a value that is not valid url-encoding (a raw '%') is kept as sent
                into.put(key, value);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    // ---- sample data ----

    private static final Pattern DAY_TOKEN = Pattern.compile("\\{\\{(unix|date|day|stamp|mdy)([+-]\\d+d)?([+-]\\d+h)?\\}\\}");

    /**
     * A data file's text with its date tokens filled in, so the sample events stay current:
     * {{unix+2d+9h}} is epoch seconds of today's 00:00 UTC plus 2 days and 9 hours, {{date+2d}}
     * that day as yyyy-MM-dd, {{day+2d}} as the presentations' "Tuesday, June 3, 2025", {{mdy+2d}} as M/d/yyyy, {{stamp+2d+9h}} that time as M/d/yyyy hh:mm:ss a (UTC).
     */
    static String read(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Matcher m = DAY_TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        long midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        while (m.find()) {
            long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2).replace("+", "").replace("d", ""));
            long hours = m.group(3) == null ? 0 : Long.parseLong(m.group(3).replace("+", "").replace("h", ""));
            long seconds = midnight + days * 86400L + hours * 3600L;
            LocalDate day = LocalDate.ofEpochDay(Math.floorDiv(seconds, 86400L));
            String value = "unix".equals(m.group(1)) ? String.valueOf(seconds) : "date".equals(m.group(1)) ? day.toString()
                    : "day".equals(m.group(1)) ? java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US).format(day)
                    : "stamp".equals(m.group(1)) ? java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy hh:mm:ss a",
                    java.util.Locale.US).format(java.time.Instant.ofEpochSecond(seconds).atOffset(ZoneOffset.UTC))
                    : day.getMonthValue() + "/" + day.getDayOfMonth() + "/" + day.getYear();
            m.appendReplacement(out, value);
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * The records (child elements named tag, anywhere in the file) of a plain data file, each as
     * its child elements' names and text.
     */
    static List<Map<String, String>> records(Path file, String tag) throws Exception {
        List<Map<String, String>> list = new ArrayList<>();
        if (file == null) {
            return list;
        }
        Document doc = parse(read(file));
        NodeList nodes = doc.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(fields(nodes.item(i)));
        }
        return list;
    }

    private static Map<String, String> fields(Node record) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Node child = record.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                fields.put(child.getNodeName(), child.getTextContent().trim());
            }
        }
        return fields;
    }

    /**
     * A plain data file as the servers send it: the text of every element that holds no element
     * is Base64-encoded (the app's SAX handlers decode each field).
     */
    static String encodedXml(Path file) throws Exception {
        return encodedXml(file, "", records -> { });
    }

    /**
     * A data file as encodedXml sends it, after edit has seen its records (elements named tag, as
     * their fields): fields it sets go into the record, records it adds go after the file's. With
     * no file the records go into an empty eventInformation.
     */
    static String encodedXml(Path file, String tag, Consumer<List<Map<String, String>>> edit) throws Exception {
        Document doc = parse(file == null ? "<eventInformation></eventInformation>" : read(file));
        List<Element> elements = new ArrayList<>();
        List<Map<String, String>> records = new ArrayList<>();
        NodeList nodes = doc.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
            records.add(fields(nodes.item(i)));
        }
        edit.accept(records);
        Node parent = elements.isEmpty() ? doc.getDocumentElement() : elements.get(0).getParentNode();
        for (int i = 0; i < records.size(); i++) {
            Element element = i < elements.size() ? elements.get(i) : (Element) parent.appendChild(doc.createElement(tag));
            for (Map.Entry<String, String> field : records.get(i).entrySet()) {
                NodeList same = element.getElementsByTagName(field.getKey());
                (same.getLength() > 0 ? same.item(0) : element.appendChild(doc.createElement(field.getKey())))
                        .setTextContent(field.getValue());
            }
        }
        // The file's description comment is not part of the reply.
        for (Node child = doc.getFirstChild(); child != null; ) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.COMMENT_NODE) {
                doc.removeChild(child);
            }
            child = next;
        }
        encodeLeaves(doc.getDocumentElement());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter out = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    private static void encodeLeaves(Element element) {
        boolean hasChildElement = false;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                hasChildElement = true;
                encodeLeaves((Element) child);
            }
        }
        if (!hasChildElement && element != element.getOwnerDocument().getDocumentElement()) {
            element.setTextContent(b64(element.getTextContent().trim()));
        }
    }

    /** One record element with Base64-encoded fields. */
    static String record(String tag, Map<String, String> fields) {
        StringBuilder sb = new StringBuilder("<").append(tag).append('>');
        for (Map.Entry<String, String> field : fields.entrySet()) {
            sb.append('<').append(field.getKey()).append('>').append(b64(field.getValue()))
                    .append("</").append(field.getKey()).append('>');
        }
        return sb.append("</").append(tag).append(">\n").toString();
    }

    static String b64(String value) {
        return Base64.getEncoder().encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    /** XML-escaped text. */
    static String esc(String value) {
        return (value == null ? "" : value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JSON string literal. */
    static String jsonString(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : (value == null ? "" : value).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
}
