package com.velnevio.mydefaultpname.config;

import android.os.Environment;
import app.util.SharedHelpers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.io.File;

import app.concurrent.SharedExecutor;
import app.scanner.StoragePermissionRequest;
import app.util.AppHelper;

/**
 * Network task that caches the conference FAQ file in the public Downloads directory, starting the
 * download at most once per missing file.
 */
public final class FaqDownloadHelper implements NetworkTask {
	private Conference conference;

	public FaqDownloadHelper(Conference conference) {
		this.conference = conference;
	}

	@Override
	public final boolean download() {
		String faqUrl = conference.getConfig().getFaq();

		// download FAQ, if possible, and cache the file
		File file = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS);

		// The local file name comes from the URL, so two FAQ URLs ending in the same name share
		// one cached file.
		File faqFile = new File(file, AppHelper
				.getFileNameFromUrl(faqUrl));

		// don't attempt to read or write files without permissions
		if (!faqFile.exists() && SharedHelpers.hasPermissions(
				EventScribeApplication.getInstance(),
				StoragePermissionRequest.STORAGE_PERMISSIONS)) {
			// The download runs on the shared executor, so download returns before the file is
			// written.
			SharedExecutor.INSTANCE.execute(
					() -> NetworkHelper.downloadFile(faqUrl, faqFile.getAbsolutePath()));

		}

		// Always reports success, whether or not a download was started.
		return true;
	}

	@Override
	public final boolean isEnabled() {
		// Only a non-empty URL that looks like a PDF makes this task ready.
		String faqUrl = conference.getConfig().getFaq();
		return AppHelper.hasText(faqUrl) && AppHelper.isPdf(faqUrl);
	}

}
