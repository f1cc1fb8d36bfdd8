package com.velnevio.mydefaultpname.missions;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.dravoria.ActionBarFactory;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * One mission of the event's missions tile, found by the "missionId" extra in the configuration's
 * missions JSON: its title and its icon.
 */
public class MissionDetailsActivity extends BaseActivity {

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mission_details);

		String missionId = getIntent().getStringExtra("missionId");
		MissionJson missions = getConference().getConfig().getMissions();
		if (missions == null || missions.getMissionList() == null) {
			return;
		}
		for (Mission mission : missions.getMissionList()) {
			if (mission != null && mission.getId() != null && mission.getId().equals(missionId)) {
				setTitle(mission.getTitle());
				((TextView) findViewById(R.id.mission_title)).setText(mission.getTitle());
				analytics.displayImage((ImageView) findViewById(R.id.mission_icon),
						missions.getIconBaseUrl() + "/" + mission.getIcon());
				return;
			}
		}
	}
}
