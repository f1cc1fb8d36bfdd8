/*
 * Runnable that downloads one URL into a file of the given name inside the owning service's
 * private files directory; IntroAudioService runs it on its own thread.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.network.NetworkHelper;

import java.io.File;

final class AudioDownloadTask implements Runnable {
	final String url;
	final String fileName;
	final IntroAudioService service;

	AudioDownloadTask(IntroAudioService service, String url, String fileName) {
		this.service = service;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		File dest = new File(service.getFilesDir(), this.fileName);

		NetworkHelper.downloadFile(this.url, dest.getAbsolutePath());
	}
}
