/*
 * Opens the mission details screen for one mission when a view is tapped.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;

final class MissionClickListener implements View.OnClickListener {
	final Mission mission;

	MissionClickListener(Mission mission) {
		super();
		this.mission = mission;
	}

	@Override
	public void onClick(View v) {

		// Uses the tapped view's context and passes the mission id under the missionId extra.
		Context ctx = v.getContext();
		Intent i = new Intent(ctx, MissionDetailsActivity.class);
		i.putExtra("missionId", mission.getId());
		ctx.startActivity(i);
	}
}
