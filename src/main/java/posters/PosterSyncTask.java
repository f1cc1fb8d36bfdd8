package posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

import app.util.AppHelper;
import downloader.ConferenceDownloader;

/**
 * Syncs the posters for the active event.
 * 
 */
public final class PosterSyncTask extends ConferenceDownloader {

	@Override
	protected final DefaultHandler createHandler() {
		// The handler receives the context and conference, so handlers are bound to one sync.
		return new PosterNotesHandler(EventScribeApplication.getInstance(),
				conference);
	}

	public PosterSyncTask(Conference conference) {
		super(conference);
	}

	/**
	 * Logically, we need to ensure that both the app settings for showing
	 * posters & 'hasPosters' for the conference are turned on before syncing.
	 */
	@Override
	public final boolean isEnabled() {
		if (!AppHelper.shouldShowPoster(conference.getAccount()
				.getAppEventID())) {
			return false;
		}
		if (!conference.getConfig().hasPosters()) {
			return false;
		}
		return true;
	}

	@Override
	protected final String buildUrl() {
		// TimeStamp is always 0, so each sync requests the full data set.
		return String
				.format("%s/app/posters/PosterNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=0&aal=%s&source=android",
						getBaseUrl(), getEventId(), conference.getAccount()
								.getAccountID(), conference.getAccount()
								.getAccountAccessLevel());
	}

}
