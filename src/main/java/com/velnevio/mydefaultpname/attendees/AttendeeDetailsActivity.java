package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.attendees.BookmarkStore;
import app.dravoria.ActionBarFactory;
import app.util.AppHelper;

/**
 * The details of one attendee of the event (opened from the attendee lists and the universal
 * search with the attendee as the "attendeeData" extra): name, organization, location, area of
 * expertise and Twitter handle, each line hidden when empty, and a bookmark the user can toggle,
 * stored with the attendee.
 */
public class AttendeeDetailsActivity extends BaseActivity {

	private AttendeeData attendee;
	private BookmarkStore bookmarkStore;
	private ImageView bookmarkView;

	@Override
	protected void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendee_details);

		attendee = (AttendeeData) getIntent().getSerializableExtra("attendeeData");
		bookmarkStore = new BookmarkStore(getApplicationContext());

		showLine(R.id.attendee_name_tv, join(" ", attendee.getFirstName(), attendee.getLastName()));
		showLine(R.id.attendee_company_tv, attendee.getCompany());
		showLine(R.id.attendee_location_tv,
				join(", ", attendee.getCity(), attendee.getState(), attendee.getCountry()));
		showLine(R.id.attendee_expertise_tv, attendee.getExpertizeArea());
		showLine(R.id.attendee_twitter_tv, attendee.getTwitter());

		bookmarkView = (ImageView) findViewById(R.id.attendee_bookmark_iv);
		showBookmark();
		bookmarkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleBookmark();
			}
		});
	}

	private void showLine(int viewId, String text) {
		TextView view = (TextView) findViewById(viewId);
		if (AppHelper.hasText(text)) {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private static String join(String separator, String... parts) {
		StringBuilder joined = new StringBuilder();
		for (String part : parts) {
			if (AppHelper.hasText(part)) {
				if (joined.length() > 0) {
					joined.append(separator);
				}
				joined.append(part);
			}
		}
		return joined.toString();
	}

	private void showBookmark() {
		analytics.displayImage(bookmarkView, AppHelper.isTrueValue(attendee.getBookmarked())
				? "drawable://2131231002" : "drawable://2131231001");
	}

	/** Flips the attendee's bookmark and stores it ("1" or "0"), as the attendee list rows do. */
	void toggleBookmark() {
		bookmarkStore.prepareUpdate(attendee);
		attendee.setBookmarked(AppHelper.isTrueValue(attendee.getBookmarked()) ? "0" : "1");
		bookmarkStore.update(attendee);
		showBookmark();
	}
}
