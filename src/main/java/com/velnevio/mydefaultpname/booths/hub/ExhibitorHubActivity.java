/*
 * Shows the expo hub screen. onCreate fills a web view and an hours label from the configured expo
 * text, which is split on "@@@". It then queries the schedule rows for the current client and
 * event and adds one inflated row per entry. setupViews sets up the action bar and the "Expo"
 * banner. onResume empties the footer and builds a menu state for the conference.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import app.util.UiHelpers;

import app.dravoria.ActionBarFactory;

import app.menu.MenuState;

import java.sql.SQLException;
import java.util.List;

/**
 * This Activity displays the expo hub info, hours and schedule.
 */
public class ExhibitorHubActivity extends BaseActivity {
    /**
     * These view references are found in onCreate after setContentView, and they stay null before
     * that.
     */
    WebView infoView = null;
    LinearLayout scheduleLayout = null;
    TextView hoursView = null;
    
	@Override
	protected final void setupViews() {
        menuHelper = ActionBarFactory.create(16, getConference());
		menuHelper.setTitle("");

		BannerViewBinder binder = new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper());
		setBannerView(binder.resolveBanner("Expo"));
	}

	/** {@inheritDoc} */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_hub);

        infoView = (WebView) findViewById(R.id.hub_info);
        scheduleLayout = (LinearLayout) findViewById(R.id.hub_schedule);
        hoursView = (TextView) findViewById(R.id.hub_hours);
        
        String text = getConfigInfo().getExpoText();
        // Both length checks are needed. Text made only of delimiters splits to an empty array,
        // and text with no delimiter gives one piece, so the hours label keeps its layout value.
        String[] infoText = text.split("@@@");
        if (infoText.length > 0) {
        	UiHelpers.loadHtml(infoView, infoText[0], UiHelpers.webBodyFontSize());
        }
        if (infoText.length > 1) {
        	hoursView.setText(infoText[1]);
        }
        
        Dao<ExpoScheduleData, Long> dao = imageLoader.getDao(ExpoScheduleData.class);
        QueryBuilder<ExpoScheduleData, Long> qb = dao.queryBuilder();
        try {
        	// The rows must match both the client ID and the event ID, so only the current
        	// conference's schedule is listed, in the order the query returns it.
        	qb.where().eq("appClientID", getConference().getClientId()).and().eq("appEventID", getConference().getEventId());
			List<ExpoScheduleData> schedule = dao.query(qb.prepare());
			
			LayoutInflater inflater = getLayoutInflater();
			for (ExpoScheduleData data : schedule) {
				// The row is inflated against the schedule layout so its layout params apply, but
				// with attachToRoot false, which is why it is added by hand below.
				View scheduleEntry = inflater.inflate(R.layout.exhibitor_hub_schedule, scheduleLayout, false);
				((TextView) scheduleEntry.findViewById(R.id.date)).setText(data.getDate());
				((TextView) scheduleEntry.findViewById(R.id.day)).setText(data.getDay());
				((TextView) scheduleEntry.findViewById(R.id.start)).setText(data.getStart());
				((TextView) scheduleEntry.findViewById(R.id.end)).setText(data.getEnd());
				scheduleLayout.addView(scheduleEntry);
			
				// A spacer 1 pixel wide and 10 pixels tall follows every row, so three schedule
				// entries give six children in the layout.
				View space = new View(this);
				space.setLayoutParams(new LinearLayout.LayoutParams(1, 10));
				scheduleLayout.addView(space);
			}
        } catch (SQLException e) {
        	// A failed query or build adds no schedule rows; refreshOnUi is called instead.
        	refreshOnUi();
		}
    }

    /** {@inheritDoc} */
    @Override
    public final void onResume() {
        super.onResume();

        // Clears the footer icons.
        LinearLayout footerIcons = (LinearLayout) findViewById(R.id.footer_icons);
        footerIcons.removeAllViews();

        getConfigInfo();
        // The menu state gets the current account details and conference and is switched to the
        // expo hub name.
        MenuState state = new MenuState(this);
        state.setAccountDetails(EventScribeApplication.getAccountDetails());
        state.setConference(getConference());
        state.useExpoHubName();
        throw null;
    }

}
