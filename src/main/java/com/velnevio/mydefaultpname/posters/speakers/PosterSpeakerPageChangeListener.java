package com.velnevio.mydefaultpname.posters.speakers;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the page dots of the poster speaker bios screen to the page that was selected.
 */
final class PosterSpeakerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final PosterSpeakerBiosActivity activity;

	PosterSpeakerPageChangeListener(PosterSpeakerBiosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		PosterSpeakerBiosActivity.selectDotFor(activity, position);
	}
}
