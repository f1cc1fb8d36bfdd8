package n6;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import org.xml.sax.helpers.DefaultHandler;

import app.util.AppHelper;
import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the scavenger hunt leaderboard of the conference's event (data type 21, "Player") from
 * the configuration's leaderboard address and stores its players in place of the stored ones.
 */
public final class RecordDownloader extends ConferenceDownloader {

	public RecordDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		String url = conference.getConfig().getLeaderboardURL();
		String separator = url.contains("?") ? "&" : "?";
		return String.format("%s%sEventID=%s&ClientID=%s&source=android",
				url, separator, conference.getEventId(), conference.getClientId());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<PlayerData>(EventScribeApplication.getInstance(), conference,
				PlayerData.class, "playerData");
	}

	/**
	 * Only events whose configuration names a leaderboard address have a leaderboard.
	 */
	@Override
	public boolean isEnabled() {
		return conference.getConfig() != null && AppHelper.hasText(conference.getConfig().getLeaderboardURL());
	}
}
