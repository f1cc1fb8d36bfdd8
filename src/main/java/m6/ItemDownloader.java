package m6;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;

import org.xml.sax.helpers.DefaultHandler;

import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the signed-in account's scavenger hunt achievements (data type 19, "Achievement") and
 * stores them in place of the stored ones.
 */
public final class ItemDownloader extends ConferenceDownloader {

	public ItemDownloader(Conference conference) {
		super(conference);
	}

	@Override
	protected String buildUrl() {
		return String.format("%s/app/tasks/dockingAchievements2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(conference.getAccount().getAccountID()));
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<AchievementData>(EventScribeApplication.getInstance(), conference,
				AchievementData.class, "achievementData");
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
