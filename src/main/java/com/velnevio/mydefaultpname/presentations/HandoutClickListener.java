package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.io.File;
import java.util.Map;

import app.concurrent.SharedExecutor;
import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * The handout icon of a presenter row: opens the handout PDF when it is in Downloads; otherwise,
 * when a download URL was resolved (versioned handouts), downloads it in the background and opens
 * it once it is stored.
 */
final class HandoutClickListener implements View.OnClickListener {

	private final PresentationDisplayActivity activity;
	private final File file;
	private final String downloadUrl;
	private final Map handouts;
	private final PresenterData presenter;
	private final int version;

	HandoutClickListener(PresentationDisplayActivity activity, File file, String downloadUrl, Map handouts,
			PresenterData presenter, int version) {
		this.activity = activity;
		this.file = file;
		this.downloadUrl = downloadUrl;
		this.handouts = handouts;
		this.presenter = presenter;
		this.version = version;
	}

	@Override
	public void onClick(View view) {
		if (file.isFile()) {
			Navigation.openPdf(activity, file);
		} else if (AppHelper.hasText(downloadUrl)) {
			SharedExecutor.INSTANCE.execute(() -> {
				PdfFileDownload.download(downloadUrl, file);
				if (file.isFile()) {
					activity.runOnUiThread(() -> Navigation.openPdf(activity, file));
				}
			});
		}
	}
}
