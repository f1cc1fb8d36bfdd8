package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.scanner.StoragePermissionRequest;
import app.util.AppHelper;
import timber.log.Timber;

/**
 * The share screen for one {@link Shareable}, read from the "shareable" extra. It shows a target
 * only when the shareable has content for it: email always, a tweet, a Facebook post, and saving
 * the image to the device's photos.
 */
public class ShareableActivity extends BaseActivity {

	Shareable shareable;

	@Override
	protected final void setupViews() {
		setActionBarTitle(getString(R.string.menu_share));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareable_activity);

		shareable = (Shareable) getIntent().getSerializableExtra("shareable");

		View email = findViewById(R.id.share_email);
		View twitter = findViewById(R.id.share_twitter);
		View facebook = findViewById(R.id.share_facebook);
		View photoRoll = findViewById(R.id.share_photo_roll);

		email.setOnClickListener(v -> sendEmail());
		twitter.setOnClickListener(v -> sendTweet());
		facebook.setOnClickListener(v -> postToFacebook());
		photoRoll.setOnClickListener(v -> saveToPhotoRoll());

		twitter.setVisibility(shareable.getTweetExtra() != null ? View.VISIBLE : View.GONE);
		facebook.setVisibility(shareable.getFacebookExtra() != null || shareable.hasFacebookImage()
				? View.VISIBLE : View.GONE);
		photoRoll.setVisibility(shareable.hasPhotoRoll() ? View.VISIBLE : View.GONE);
	}

	final void sendEmail() {
		AppHelper.sendHtmlEmail(this, shareable.getEmailsTo(), shareable.getEmailSubject(),
				shareable.getEmailBody(), shareable.getShareFile());
	}

	final void sendTweet() {
		share(shareable.getTweetExtra(), shareable.getShareFile(), "com.twitter",
				getString(R.string.menu_tweet));
	}

	final void postToFacebook() {
		share(shareable.getFacebookExtra(), shareable.hasFacebookImage() ? shareable.getShareFile() : null,
				"com.facebook", getString(R.string.share_on_facebook));
	}

	final void saveToPhotoRoll() {
		requestPermissions(StoragePermissionRequest.STORAGE_PERMISSIONS, new ShareablePermissionCallback(this));
	}

	/**
	 * Sends the text, and the image when there is one, with the standard share intent. The app
	 * whose package starts with packagePrefix gets it directly when it is installed; otherwise the
	 * user picks an app.
	 */
	private void share(String text, File image, String packagePrefix, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		if (image != null && image.exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, getShareUri(image));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
			if (info.activityInfo.packageName.toLowerCase(Locale.US).startsWith(packagePrefix)) {
				intent.setPackage(info.activityInfo.packageName);
				startActivity(intent);
				return;
			}
		}
		startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * Copies the file into cache/images, the folder the app's FileProvider serves, and returns its
	 * content:// Uri.
	 */
	private Uri getShareUri(File file) {
		File copy = new File(new File(getCacheDir(), "images"), file.getName());
		File parent = copy.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			AppHelper.copyFile(file, copy);
		} catch (IOException e) {
			Timber.e(e);
		}
		return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", copy);
	}
}
