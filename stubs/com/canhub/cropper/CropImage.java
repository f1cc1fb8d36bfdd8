/*
 * Stand-in for com.canhub.cropper.CropImage (with its ActivityBuilder and ActivityResult) of the
 * CanHub Android-Image-Cropper library, which no registry serves in a version that fits this build
 * (libraries.md §4). Only the members the app calls are here. The stand-in has no crop screen: the
 * builder's intent takes a picture with the device's camera app, and the result is the picture the
 * camera returned, uncropped.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public final class CropImage {

	public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

	private CropImage() {
	}

	public static ActivityBuilder activity() {
		return new ActivityBuilder();
	}

	/** The result delivered to onActivityResult, or null when there is none. */
	public static ActivityResult getActivityResult(Intent data) {
		if (data == null) {
			return null;
		}
		return new ActivityResult(data.getData());
	}

	public static final class ActivityBuilder {

		private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

		public ActivityBuilder() {
		}

		public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
			this.guidelines = guidelines;
			return this;
		}

		public Intent getIntent(Context context) {
			return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		}

		public void start(Activity activity) {
			activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
		}
	}

	public static final class ActivityResult {

		private final Uri uri;

		public ActivityResult(Uri uri) {
			this.uri = uri;
		}

		public Uri getUri() {
			return uri;
		}
	}
}
