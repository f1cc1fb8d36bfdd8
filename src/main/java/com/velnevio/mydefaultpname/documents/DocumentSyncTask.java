/*
 * Downloads the event's document XML and parses it with DocumentXmlHandler, which stores the
 * documents and assets. The request URL fills its three placeholders in order with the base URL,
 * event ID and client ID. The task counts as enabled only when the conference config reports
 * document data.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import downloader.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class DocumentSyncTask extends ConferenceDownloader {

	public DocumentSyncTask(Conference conference) {
		super(conference);
	}

    @Override
    protected DefaultHandler createHandler() {
        return new DocumentXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    @Override
    protected String buildUrl() {
        String urlPattern = "%s/app/documents/dockingDocuments2018-01.asp?EventID=%s&ClientID=%s&source=android";

        return String.format(urlPattern, getBaseUrl(), conference.getEventId(), conference.getClientId());
    }

    @Override
    public boolean isEnabled() {
        return conference.getConfig().hasDocumentData();
    }
}
