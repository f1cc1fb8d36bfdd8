package app.net.download;

import org.xml.sax.helpers.DefaultHandler;

import app.json.JsonParser;

/**
 * Responsible for pulling down web resources
 *
 */
public interface XmlDownloader {

    /**
     * Returns whether the response was handled. jsonParser may be null, but then a JSON response
     * yields false.
     */
    boolean download(String dataUrl, DefaultHandler documentHandler,
                     JsonParser jsonParser);
}
