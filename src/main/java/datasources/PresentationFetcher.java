package datasources;

import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import app.json.JsonParser;
import app.parsers.SlideParser;
import app.util.AppHelper;
import downloader.ConferenceDownloader;

/**
 * Downloads the slide data (speakers and slide counts, data type 32, "Slides") of one presentation,
 * or of every presentation of the event when the id is "0", and stores it on the presentations
 * through {@link SlideParser}. The server answers in JSON.
 */
public final class PresentationFetcher extends ConferenceDownloader {

	/**
	 * The harvester id of the presentation, or "0" for all presentations.
	 */
	private final String presentationId;

	public PresentationFetcher(String presentationId, Conference conference) {
		super(conference);
		this.presentationId = presentationId;
	}

	@Override
	protected String buildUrl() {
		// SlideParser reads the presentation id back from the "presentationid" parameter.
		return String.format("%sdockingSlides2018-01.asp?EventID=%s&ClientID=%s&presentationid=%s&source=android",
				AppHelper.getSlideBaseUrl(conference), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(presentationId));
	}

	@Override
	protected JsonParser getSearchFilter() {
		return new SlideParser(conference);
	}

	@Override
	protected DefaultHandler createHandler() {
		// The slide data comes as JSON; an XML answer holds nothing to store.
		return new DefaultHandler();
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfig() != null && AppHelper.hasText(conference.getConfig().getSlideURL());
	}
}
