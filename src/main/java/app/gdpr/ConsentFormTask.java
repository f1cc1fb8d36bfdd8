/*
 * Supplies a conference downloader with the address of the consent-form request and the SAX
 * handler for its response. The URL joins the base URL with the conference's event and client ids.
 * The handler gets the application instance and the same conference.
 */
package app.gdpr;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;

public final class ConsentFormTask extends ConferenceDownloader {


    @Override
    protected final String buildUrl() {
        return String.format(
                "%s/app/privacy/getConsentForm2018-01.asp?EventID=%s&ClientID=%s&source=android",
                getBaseUrl(),
                conference.getEventId(),
                conference.getClientId());
    }

    public ConsentFormTask(Conference conference) {
        super(conference);
    }


    @Override
    public final boolean isEnabled() {
        // Never disabled, whatever the conference.
        return true;
    }

    @Override
    protected final DefaultHandler createHandler() {
        return new ConsentFormHandler(EventScribeApplication.getInstance(), conference);
    }
}
