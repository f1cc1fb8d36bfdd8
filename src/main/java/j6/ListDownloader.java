package j6;

import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;

/**
 * The download of data type 18 ("Survey") of the conference's event. The app keeps no stored records
 * of this type and no screen reads them, so the task never applies: the event download reports it
 * as not downloaded and goes on with the other types.
 */
public final class ListDownloader extends ConferenceDownloader {

	public ListDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/surveys/dockingSurveys2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new DefaultHandler();
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
}
