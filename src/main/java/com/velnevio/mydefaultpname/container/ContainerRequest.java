/*
 * Performs a blocking download through HttpRequestBuilder and returns its boolean result. In mode
 * 0, id is a container id: a container info URL is built from it and the response goes to a
 * LinkSpan. In any other mode, id is itself the URL and the response goes to a JanusAppsHandler.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.janus.apps.JanusAppsHandler;
import com.velnevio.mydefaultpname.network.NetworkTask;

import app.net.download.HttpRequestBuilder;
import app.util.AppHelper;

public final class ContainerRequest implements NetworkTask {

	public final int mode;

	private String id = "";

	public ContainerRequest(String id, int mode) {
		this.id = id;
		this.mode = mode;
	}

	@Override
	public final boolean download() {
		switch (mode) {
			case 0:
				LinkSpan linkSpan = new LinkSpan(
						EventScribeApplication.getInstance(), id);

				// The two %s placeholders take the container id and the screen size bucket. For
				// example, id "9381" from ContainerDownloadService gives
				// ContainerID=9381&h=<bucket>&source=android.
				String containersUrl = String.format(
						"https://www.container-host.example/app/"
								+ "containers/ContainerInfo2019-01.asp"
								+ "?ContainerID=%s&h=%s&source=android",
						id,
						AppHelper.getScreenSizeBucket());

				return HttpRequestBuilder.getInstance().forUrl(containersUrl)
						.download(containersUrl, linkSpan, null);
			default:
				JanusAppsHandler saver = new JanusAppsHandler(
						EventScribeApplication.getInstance());

				return HttpRequestBuilder.getInstance().forUrl(id)
						.download(id, saver, null);
		}
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

}
