/*
 * Shows presentations at a glance above a horizontal strip of dates. onCreate binds the layout,
 * applies the configured navigation colours, picks a day-name format by screen size and starts a
 * LoadSessionsTask. buildPresentations builds a presentation query from room and build-code
 * filters, taking each from the intent bundle when given there and from the config otherwise, and
 * stores the result and hasRoomFilter on the activity. populateGlance swaps the loading view for
 * the glance view and date strip, which is built from dateSet, and then posts a TimeTickRunnable.
 * onDestroy cancels the load task if it is still live.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravoria.ActionBarFactory;
import app.util.AppHelper;
import app.util.TimeOffset;

import adapters.DateAdapter;

import presentationsearch.PresentationQueryBuilder;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class GlanceActivity extends BaseActivity {
	@BindView(R.id.glance_view)
	GlanceView glanceView;
	@BindView(R.id.glance_date_recycler)
	RecyclerView dateRecycler;
	@BindView(R.id.loading)
	LinearLayout loading;
	@BindView(R.id.spacer)
	View spacer;
	/**
	 * Used as the date strip's foreground colour, passed to DateAdapter; stays white unless the
	 * config supplies a nav foreground colour.
	 */
	private int navFgColor = Color.WHITE;
	/**
	 * A linked set keeps each date once, in first-insertion order, which populateGlance copies
	 * into the strip's list; 7 is only the initial capacity.
	 */
	LinkedHashSet dateSet = new LinkedHashSet(7);
	private DateAdapter dateAdapter;
	List dates;
	public static final int defaultDateIndex = 0;
	private LoadSessionsTask loadTask;
	TimeOffset utoRange;
	private List presentations;
	// True if our current Glance view has a room filter.
	boolean hasRoomFilter = false;
	Bundle intentBundle;
	SimpleDateFormat dateFormat;

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any bound view field is touched; until then dateRecycler and the other
		// bound fields are null.
		setContentViewAndBind(R.layout.glance);
		// Integer.parseInt throws NumberFormatException if the uto string is not a plain integer.
		utoRange = new TimeOffset(Integer.parseInt(this.getConfigInfo().getUto()));

		// Set up date strip colors
		if (getConfigInfo() != null && AppHelper
			.hasText(getConfigInfo().getNavFgColor())) {
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException on anything else.
			navFgColor = Color.parseColor(getConfigInfo()
				.getNavFgColor());
		}
		// Change the background if necessary
		if (getConfigInfo() != null && AppHelper
			.hasText(getConfigInfo().getNavBgColor())) {
			ColorDrawable cd = new ColorDrawable(Color.parseColor(
				getConfigInfo().getNavBgColor()));
			dateRecycler.setBackground(cd);
		}

		if (AppHelper.isLargeScreen(this)) {
			// "EEEE" gives the full day name, for example "Monday"; "E" below gives the short form
			// "Mon".
			dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
		} else {
			dateFormat = new SimpleDateFormat("E", Locale.getDefault());

		}
		dateRecycler.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
			this, LinearLayoutManager.HORIZONTAL, false);
		dateRecycler.setLayoutManager(linearLayoutManager);

		// query data on a background thread.
		intentBundle = getIntent().getBundleExtra("bundle");
		loadTask = new LoadSessionsTask(this);
		loadTask.execute();
	}

	@Override
	protected final void onDestroy() {
		// Cancel the task if we're navigating away.
		super.onDestroy();
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
	}

	static void populateGlance(
		GlanceActivity glanceActivity) {

		glanceActivity.loading.setVisibility(View.GONE);
		glanceActivity.glanceView.setVisibility(View.VISIBLE);
		glanceActivity.glanceView.setListener(
			new ActivityListener(glanceActivity));
		glanceActivity.dateRecycler.setVisibility(View.VISIBLE);
		// Copying the set to a list gives the adapter and RoomClickListener the same fixed,
		// index-addressable order of dates.
		ArrayList dateList = new ArrayList<>(glanceActivity.dateSet.size());
		dateList.addAll(glanceActivity.dateSet);

		glanceActivity.dateAdapter = new DateAdapter(glanceActivity.navFgColor,
			dateList);
		glanceActivity.dateRecycler.setAdapter(glanceActivity.dateAdapter);
		glanceActivity.dateAdapter.setClickListener(
			new RoomClickListener(glanceActivity, dateList));
		glanceActivity.spacer.setVisibility(View.VISIBLE);
		// A Handler created with no arguments uses the current thread's Looper, so the runnable
		// runs after the current message is handled.
		new Handler().post(new TimeTickRunnable(glanceActivity, 1));
	}

	static List buildPresentations(GlanceActivity activity) {
		PresentationLoader ap = new PresentationLoader(
			activity.getApplicationContext(), activity.getConference());
		Bundle intentBundle = activity.intentBundle;
		String filteredRooms = getRoomFilter(activity, intentBundle,
			activity.getConfigInfo().getGlanceRooms());
		// No room filter if neither the intent nor the config gives a room filter
		// string.
		activity.hasRoomFilter = filteredRooms != null && !filteredRooms.isEmpty();

		String filteredBuildCodes = activity.getConfigInfo().getGlanceBuildCodeFilter();
		// An intent value replaces the config value even if it is null; a null or blank result
		// then adds no build-code filter.
		if (intentBundle != null && !intentBundle.isEmpty()
			&& intentBundle.containsKey("buildCodeFilter")) {
			filteredBuildCodes = intentBundle.getString("buildCodeFilter");
		}

		PresentationQueryBuilder queryBuilder = new PresentationQueryBuilder();
		queryBuilder.setEventId(
			activity.getConference().getEventId());
		queryBuilder.setPresentationManager(ap);

		if (AppHelper.hasText(filteredRooms)) {
			// Filters are joined with "@@@"; for example "A@@@B" becomes the rooms list ["A",
			// "B"].
			queryBuilder.setRooms(
				Arrays.asList(filteredRooms.split("@@@")));
		}

		if (AppHelper.hasText(filteredBuildCodes)) {
			queryBuilder.setBuildCodes(
				Arrays.asList(filteredBuildCodes.split("@@@")));
		}

		activity.presentations = queryBuilder.setLoadMode(2)
			.build();
		return activity.presentations;
	}

	/**
	 * Returns the intent's "roomFilter" only when the bundle is non-null, non-empty and has that
	 * key; otherwise it returns defaultFilter unchanged.
	 */
	static String getRoomFilter(GlanceActivity glanceActivity, Bundle bundle,
		String defaultFilter) {
		return bundle == null || bundle.isEmpty() || !bundle.containsKey(
			"roomFilter") ? defaultFilter : bundle.getString("roomFilter");
	}
}
