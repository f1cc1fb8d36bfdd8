/*
 * Shows a searchable attendee list whose grouping and search come from an AccountRecord that
 * SharedHelpers builds for a tag, starting with "0". Typed text goes to filterItems, which asks
 * the current record for results using the BookmarkStore and the bookmark flag. showResults and
 * item clicks also go to that record. A footer radio choice replaces the record, and openSource
 * replaces it while keeping the old one so back can return to it.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import app.dravoria.ActionBarFactory;
import app.navigation.MessageException;
import app.attendees.BookmarkStore;
import landerix.FooterBuilder;
import app.browse.AccountRecord;
import app.browse.AnswerClickListener;
import app.labels.LabelLookup;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AttendeeSearchActivity extends BaseSearchActivity implements
		AnswerClickListener, RadioGroup.OnCheckedChangeListener {

	BookmarkStore searchHelper = null;
	/**
	 * This is the active grouping, and it gets this activity as its callback. It is never null
	 * after onCreate, because every method here dereferences it.
	 */
	private AccountRecord currentFilter = null;
	/**
	 * Holds one step of history for onBackPressed, and is reset to null when the name tag "0" is
	 * picked.
	 */
	private AccountRecord previousFilter = null;

	/**
	 * Build the UI
	 */
	@Override
	protected void setupViews() {
		LabelLookup labels = new MessageException(getConfigInfo()
				.getLabels());

		menuHelper = ActionBarFactory.create(16,
				getConference());
		menuHelper.setTitle(labels.getLabel(16));

		BannerImageLoader bvh = new BannerViewBinder(getAppInfo(),
				getBannerView(), analytics, getTileHelper()).resolveBanner("People");
		setBannerView(bvh);
	}

	@Override
	public void openSource(AccountRecord st) {
		// Detach the outgoing record before storing it, so it no longer calls back into this
		// activity while it waits in previousFilter.
		currentFilter.setCallback(null);
		previousFilter = currentFilter;
		currentFilter = st;
		currentFilter.setCallback(this);
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchBox();
		filter(filterText);
	}

	@Override
	public void onBackPressed() {
		// Back only steps out of a detail list to the stored record. previousFilter is not cleared
		// afterwards, and from any other list back falls through to the normal activity behaviour.
		if (currentFilter.isDetailList() && previousFilter != null) {
			currentFilter = previousFilter;
			currentFilter.setCallback(this);
			filter(filterText);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The outgoing record is cleared and not stored. previousFilter keeps whatever openSource
		// last saved, unless the new tag is "0".
		currentFilter.clear();
		// The checked button's view tag is the key that SharedHelpers uses to pick the grouping.
		String tag = (String) group.findViewById(checkedId).getTag();
		String eventId = getConference().getEventId();
		currentFilter = SharedHelpers.createAttendeeList(getConference(),tag,
				eventId);
		if (tag.equals("0")) {
			previousFilter = null;
		}
		currentFilter.setCallback(this);
		if (currentFilter.hasBookmark()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchBox();
		filter(filterText);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.searchHelper = new BookmarkStore(getApplicationContext());
		String eventId = getConference().getEventId();
		// Set before super.onCreate so that currentFilter is not null if the base class filters or
		// binds during creation.
		currentFilter = SharedHelpers.createAttendeeList(getConference(), "0",
				eventId);
		super.onCreate(savedInstanceState);

		// The footer of grouping choices is built only when at least one attendee field besides
		// the name is set to show.
		if (getConfigInfo().showAttendeeCity()
				|| getConfigInfo().showAttendeeCountry()
				|| getConfigInfo().showAttendeeOrg()
				|| getConfigInfo().showAttendeeState()
				|| getConfigInfo().showAttendeeSpecialty()) {
			FooterBuilder builder = new FooterBuilder(this);
			builder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
			builder.setPrimaryColor(getConfigInfo().getNavFgColor());
			builder.setStrokeColor(getConfigInfo().getNavBgColor());
			builder.setOnCheckedChangeListener(this);
			builder.setAnchorView(findViewById(com.velnevio.eventsatfmi.R.id.holder));
			builder.setContainer((ViewGroup) findViewById(com.velnevio.eventsatfmi.R.id.default_search_layout));

			// tags and labels alternate: tag at even index, label after it
			AbstractMap<String, String> options = new LinkedHashMap<String, String>();
			// Holds tag and label pairs, so its size is always even, and the name option "0"
			// always comes first.
			List<String> optionsList = new ArrayList<String>(6);
			optionsList.add("0");
			optionsList.add(getString(R.string.nameaz));
			if (getConfigInfo().showAttendeeOrg()) {
				optionsList.add("8");
				optionsList.add(getString(R.string.orgaz));
			}
			if (getConfigInfo().showAttendeeCity()) {
				optionsList.add("4");
				optionsList.add(getString(R.string.city));
			}
			if (getConfigInfo().showAttendeeState()) {
				optionsList.add("2");
				optionsList.add(getString(R.string.state));
			}
			if (getConfigInfo().showAttendeeCountry()) {
				optionsList.add("1");
				optionsList.add(getString(R.string.country));
			}
			if (getConfigInfo().showAttendeeSpecialty()) {
				optionsList.add("16");
				optionsList.add(getString(R.string.specialty));
			}

			try {
				// For example, with only org and city enabled the list is "0", name label, "8",
				// org label, "4", city label. That gives a LinkedHashMap keeping the order 0, 8,
				// 4.
				for (int i = 0; i < optionsList.size(); i++) {
					if (i % 2 == 0) {
						options.put(optionsList.get(i).trim(), optionsList
								.get(i + 1).trim());
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
			}
			builder.setOptions(options);
			builder.build().attachToParent();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setSideIndexVisible(true);
	}


	@Override
	public void showResults(List result) {
		// The result argument is not used, and the current record builds the adapter.
		setListAdapter(currentFilter.createAdapter(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		currentFilter.onItemClick(this, position);
	}

	@Override
	public List<CharSequence> filterItems(CharSequence text) {
		return currentFilter.fetchResults(text, this.searchHelper, bookmarkFilterOn);
	}

	@Override
	public boolean hasSearch() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public boolean hasSideIndex() {
		// onResume turns the side index on, which needs the holder that the base class only looks
		// up when this is true.
		return true;
	}

	@Override
	public boolean hasSessionInfoBar() {
		return true;
	}

}
