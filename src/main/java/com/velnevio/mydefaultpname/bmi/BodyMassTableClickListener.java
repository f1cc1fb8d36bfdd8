/*
 * Starts SingleImageActivity from the owning screen, passing the image to show as a drawable URI
 * in the uriExtra extra.
 */
package com.velnevio.mydefaultpname.bmi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SingleImageActivity;

final class BodyMassTableClickListener implements View.OnClickListener {

	final BodyMassIndexActivity activity;

	BodyMassTableClickListener(BodyMassIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// open the body mass table image
		Context context = activity;
		Intent singleImage = new Intent(context, SingleImageActivity.class);
		// The uriExtra key has to match the key that SingleImageActivity reads.
		singleImage.putExtra("uriExtra", "drawable://2131230839");
		context.startActivity(singleImage);
	}
}
