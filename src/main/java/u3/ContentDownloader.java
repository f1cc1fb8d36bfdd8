package u3;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.attendees.AttendeeData;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the attendees of the conference's event (data type 4, "Attendee") and stores them in place of
 * the event's stored ones.
 */
public final class ContentDownloader extends ConferenceDownloader {

	public ContentDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/attendees/dockingAttendees2018-01.asp?EventID=%s&ClientID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<AttendeeData>(EventScribeApplication.getInstance(), conference,
				AttendeeData.class, "attendeeData");
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig().hasAttendees();
	}
}
