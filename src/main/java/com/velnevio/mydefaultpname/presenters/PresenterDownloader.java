package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the poster presenters (speakers) of the conference's event (data type 7, "Speaker") and stores them in place of
 * the event's stored ones, and the posters' presenter rows (posterPresenterScheduleData) in place of the stored rows.
 */
public final class PresenterDownloader extends ConferenceDownloader {

	public PresenterDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/posters/dockingPosterPresenters2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PosterPresenterData>(EventScribeApplication.getInstance(), conference,
				PosterPresenterData.class, "posterPresenterData") {
			private final ArrayList<PosterPresenterScheduleData> rows = new ArrayList<PosterPresenterScheduleData>();

			private PosterPresenterScheduleData row;

			@Override
			public void startElement(String uri, String localName, String name, Attributes atts) {
				super.startElement(uri, localName, name, atts);
				if ("posterPresenterScheduleData".equals(localName)) {
					row = new PosterPresenterScheduleData();
				}
			}

			@Override
			public void endElement(String uri, String localName, String name) {
				if ("posterPresenterScheduleData".equals(localName)) {
					rows.add(row);
					row = null;
				} else if (row != null) {
					setGenericField(row, localName, buffer.toString());
				}
				super.endElement(uri, localName, name);
			}

			@Override
			public void endDocument() {
				super.endDocument();
				PosterPresenterSchedulePresenter schedule = new PosterPresenterSchedulePresenter(application, conference);
				schedule.saveBatch(rows);
				schedule.deleteAllExcept(rows);
			}
		};
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasPosters();
	}
}
