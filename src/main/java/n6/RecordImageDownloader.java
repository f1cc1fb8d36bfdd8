package n6;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import app.util.AppHelper;

/**
 * Prefetches the photos of the scavenger hunt leaderboard's players into the image cache.
 */
public final class RecordImageDownloader extends BaseNetworkTask {

	public RecordImageDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		for (PlayerData player : queryEvent(PlayerData.class)) {
			if (AppHelper.hasText(player.getPhoto())) {
				queueUrl(player.getPhoto());
			}
		}
	}
}
