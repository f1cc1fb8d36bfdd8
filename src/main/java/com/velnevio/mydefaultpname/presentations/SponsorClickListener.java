package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.sponsors.SponsorData;

/**
 * Opens a sponsor's web site when its logo on the presentation screen is tapped.
 */
final class SponsorClickListener implements View.OnClickListener {

	private final SponsorData sponsorData;

	SponsorClickListener(SponsorData sponsorData) {
		this.sponsorData = sponsorData;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sponsorData.getSpURL()));
		view.getContext().startActivity(intent);
	}
}
