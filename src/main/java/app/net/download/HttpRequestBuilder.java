/*
 * Maps a URL's file extension to a shared XmlDownloader in one eagerly built singleton: .zip goes
 * to the zip extractor, .xml and .asp go to a downloading HTTP instance, and anything else gets a
 * mode-0 HTTP instance that fetches nothing.
 */
package app.net.download;

import com.velnevio.mydefaultpname.reporting.ReportingException;

import java.util.HashMap;

import app.util.AppHelper;

/**
 * Picks the XmlDownloader for a url by its file extension.
 *
 */
public final class HttpRequestBuilder {

    private final HashMap downloaders;
    private static final HttpRequestBuilder INSTANCE = new HttpRequestBuilder();

    private HttpRequestBuilder()
    {
        // Keys include the leading dot; a lookup hits only when the helper's result matches one of
        // them exactly, dot included.
        downloaders = new HashMap(3);
        downloaders.put(".zip", new ZipXmlDownloader());
        downloaders.put(".xml", new HttpXmlDownloader(1));
        downloaders.put(".asp", new HttpXmlDownloader(1));
    }

    public XmlDownloader forUrl(String url) {

        String key = AppHelper.getFileExtension(url);
        XmlDownloader downloader = (XmlDownloader) downloaders.get(key);
        if(downloader == null)
        {
            // Unknown extensions get a fresh mode-0 downloader, whose download returns false
            // without sending any request.
            downloader = new HttpXmlDownloader(0);
            new ReportingException((new StringBuilder()).append("XmlDownloader does not exist for url: ").append(url).toString());
        }
        return downloader;
    }

    public static HttpRequestBuilder getInstance() {
        return INSTANCE;
    }
}
