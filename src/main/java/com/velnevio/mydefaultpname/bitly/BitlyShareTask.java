package com.velnevio.mydefaultpname.bitly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.velnevio.eventsatfmi.R;

import java.io.File;
import java.io.FileNotFoundException;

import app.util.AppHelper;
import timber.log.Timber;

/**
 * Saves a shareable's file to the device's photos off the main thread, then tells the user how it
 * went. Callers start it once the storage permission is granted.
 */
public final class BitlyShareTask extends Thread {

	private final Context context;
	private final Shareable shareable;

	public BitlyShareTask(Context context, Shareable shareable) {
		super();
		this.context = context;
		this.shareable = shareable;
	}

	@Override
	public void run() {
		String savedUrl = null;
		File file = shareable.getShareFile();
		if (file != null && file.exists()) {
			try {
				savedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),
						file.getAbsolutePath(), file.getName(), shareable.getEmailSubject());
			} catch (FileNotFoundException e) {
				Timber.e(e);
			}
		}
		final String message = context.getString(savedUrl != null
				? R.string.image_saved_to_photos : R.string.image_not_saved_to_photos);
		new Handler(Looper.getMainLooper()).post(() -> AppHelper.showToast(context, message));
	}
}
