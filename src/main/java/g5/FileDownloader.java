package g5;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;

import app.util.AppHelper;

/**
 * Prefetches the photos of the poster presenters of the conference's event into the image cache.
 */
public final class FileDownloader extends BaseNetworkTask {

	public FileDownloader(Conference conference) {
		super(conference);
	}

	@Override
	public void fillQueue() {
		if (!conference.getConfig().hasPosters()) {
			return;
		}
		for (PosterPresenterData presenter : queryEvent(PosterPresenterData.class)) {
			if (AppHelper.hasText(presenter.getPhotoUrl())) {
				queueUrl(presenter.getPhotoUrl());
			}
		}
	}
}
