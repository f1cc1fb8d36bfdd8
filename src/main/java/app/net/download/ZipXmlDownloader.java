/*
 * Downloads a ZIP-encoded response with the application's shared HTTP client and walks its entries
 * in order. The first .json entry holding valid JSON goes to the JSON parser. Otherwise the walk
 * stops at the first entry named .xml, .txt or "abc", which is SAX-parsed straight from the zip
 * stream. The result is true when XML parsing finishes or no matching entry exists, the parser's
 * result for JSON, and false on the caught I/O and parsing errors.
 */
package app.net.download;

import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import dalvik.system.ZipPathValidator;

import java.io.IOException;
import java.io.StringReader;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.log.Logger;

import app.json.JsonParser;

/**
 * Extractor for XML responses within a ZIP encoded response body.
 *
 */
public final class ZipXmlDownloader implements XmlDownloader {

    /**
     * Same object-then-array check as the plain HTTP downloader.
     */
    private static boolean isJson(String payload) {
        try {
            new JSONObject(payload);
        } catch (JSONException ex) {
            try {
                new JSONArray(payload);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean download(String dataUrl, DefaultHandler documentHandler,
                            JsonParser jsonParser) {

        try {
            // The shared client is used as it is, so its own timeouts and interceptors apply
            // unchanged.
            OkHttpClient okHttpClient = EventScribeApplication.getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(dataUrl);
            Response res = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestBuilder.build()));

            ZipInputStream in = new ZipInputStream(res.body().byteStream());
            ZipEntry zipEntry;
            // On API 34 and above the platform's zip path validation callback is cleared before
            // any entry is read.
            if (Build.VERSION.SDK_INT >= 34/* Build.VERSION_CODES.UPSIDE_DOWN_CAKE */) {
                ZipPathValidator.clearCallback();
            }

            // Each getNextEntry moves the stream to that entry, so reads afterwards return only
            // that entry's bytes.
            while ((zipEntry = in.getNextEntry()) != null) {
                if (zipEntry.getName().endsWith(".json")) {
                    Scanner scanner = new Scanner(in);
                    StringBuilder jsonContent = new StringBuilder();

                    // Lines are joined without separators, so a multi-line file becomes one line;
                    // e.g. lines "{" and "}" give "{}".
                    while (scanner.hasNextLine()) {
                        jsonContent.append(scanner.nextLine());
                    }
                    // An empty or invalid .json entry is skipped, and the loop goes on to later
                    // entries.
                    if (!jsonContent.toString().isEmpty() && isJson(jsonContent.toString())) {
                        in.close();
                        if (jsonParser != null) {
                            return jsonParser.parse(jsonContent.toString(), dataUrl);
                        } else {
                            String errMsg = "FATAL ERROR: WebService Requires JSON response handling \n url : "
                                    + dataUrl;
                            Logger.logInfo(HttpXmlDownloader.class.getName(), errMsg);
                            return false;
                        }

                    }
                }
                String zname = zipEntry.getName();
                // A match leaves the stream positioned on this entry for the SAX parse below.
                if (zname.endsWith(".xml") || zname.endsWith(".txt")
                        || zname.equals("abc")) {
                    break;
                }
            }
            // no entry to parse
            if (zipEntry == null) {
                return true;
            }

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            XMLReader xmlReader = parser.getXMLReader();
            xmlReader.setContentHandler(documentHandler);
            // Content, error and DTD callbacks all go to the same handler, so it receives parse
            // warnings and errors itself.
            xmlReader.setErrorHandler(documentHandler);
            xmlReader.setDTDHandler(documentHandler);
            // external entities resolve to nothing
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlReader.parse(new InputSource(in));
        } catch (ParserConfigurationException | IllegalStateException
                | IOException | SAXException ex) {
            // Errors are not logged here; callers only get false.
            return false;
        }
        return true;
    }



}
