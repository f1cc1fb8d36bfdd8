package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

/**
 * Tap on My Plan's credit bar: tells the most credits that the plan can count, where the event
 * gives that number.
 */
final class MenuItemViewFactory implements View.OnClickListener {

	private final PresentationSettings settings;

	MenuItemViewFactory(PresentationSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		String max = settings.getMyPlanTotalCreditsBarMax();
		if (AppHelper.hasText(max)) {
			AppHelper.showToast(view.getContext(), view.getContext().getString(R.string.my_plan_credits_max, max));
		}
	}
}
