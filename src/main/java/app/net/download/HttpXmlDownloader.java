/*
 * Fetches a URL synchronously with OkHttp and hands the body to one of two parsers. Text that
 * parses as a JSON object or array goes to a JSON parser; anything else goes to a SAX content
 * handler. A copy of the response body is read as a string for the JSON check, while the original
 * body stream is kept for XML parsing. The mode chosen at construction turns the whole download
 * off (0) or on (any other value). The boolean result reports whether parsing completed, and for
 * JSON it is whatever the parser returned.
 */
package app.net.download;

import app.util.SharedHelpers;

import okio.Buffer;
import okhttp3.logging.HttpLoggingInterceptor;
import app.json.JsonParser;
import app.log.Logger;
import app.net.interceptor.IASBodyParser;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads and parses an Http Web Resource as Xml using SAX.
 * <p/>
 */
public final class HttpXmlDownloader implements XmlDownloader {
    /**
     * Mode 0 makes download return false at once; every other value takes the download path.
     */
    public final int mode; // 0=no-op, otherwise download

    public HttpXmlDownloader(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean download(String dataUrl, DefaultHandler documentHandler,
                            JsonParser jsonParser) {
        switch (mode) {
            case 0:
                // Do nothing
                return false;
            case 1:
            default:

                // Stays false if any caught exception occurs or if JSON arrives with no parser to
                // take it.
                boolean succeeded = false;

                try {

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // A new client is derived from the application's shared client on each call.
                    // It adds the body-parser interceptor, full-body logging and a 30-second read
                    // timeout, without altering the shared client's own settings.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(EventScribeApplication.getHttpClient());
                    clientBuilder.addInterceptor(new IASBodyParser());
                    clientBuilder.addInterceptor(httpLoggingInterceptor);
                    clientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                    OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(dataUrl);
                    Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(requestBuilder.build()));

                    // Reading the body as a string consumes it, so read a copy and keep the original for XML
                    ResponseBody myBodyCopy = copyResponse(response);

                    String traceResp = Objects.requireNonNull(myBodyCopy).string();

                    // JSON takes priority: a body that parses as JSON is never sent to the SAX
                    // handler, even when a handler was supplied.
                    if (isJson(traceResp)) {
                        if (jsonParser != null) {
                            succeeded = jsonParser.parse(traceResp, dataUrl);
                        } else {
                            // With no JSON parser the response is only logged and the result stays
                            // false.
                            String errMsg = "FATAL ERROR: WebService Requires JSON response handling \n url : "
                                    + dataUrl;
                            Logger.logInfo(HttpXmlDownloader.class.getName(), errMsg);
                        }
                    } else {
                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        SAXParser parser = factory.newSAXParser();
                        XMLReader xmlReader = parser.getXMLReader();
                        // external entities resolve to nothing
                        xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                        xmlReader.setContentHandler(documentHandler);
                        // The original body stream is parsed here; only the content handler is
                        // set, so malformed XML surfaces as a SAXException and is caught below.
                        xmlReader.parse(new InputSource(response.body().byteStream()));
                        succeeded = true;
                    }
                } catch (ParserConfigurationException
                        | IllegalStateException
                        | IOException
                        | SAXException e) {
                    // Failures are logged twice and swallowed, so callers only ever see a false
                    // result.
                    SharedHelpers.logDebug(e.getMessage());
                    Logger.logDebug(e.getMessage());
                }

                return succeeded;
        }
    }

    /**
     * Builds a standalone body from a clone of the source's buffer, keeping the original content
     * type and length, so reading it as a string does not consume the original source.
     */
    private static ResponseBody copyResponse(Response originalResponse) {
        ResponseBody bodyCopy = originalResponse.body();
        Buffer source = bodyCopy.source().getBuffer().clone();

        return ResponseBody.create(
                bodyCopy.contentType(), bodyCopy.contentLength(), source);
    }

    /**
     * Tries a JSONObject first, then a JSONArray; e.g. "{}" and "[1]" count as JSON, while "<a/>"
     * fails both and returns false.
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
}
