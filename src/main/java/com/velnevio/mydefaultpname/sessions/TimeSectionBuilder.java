package com.velnevio.mydefaultpname.sessions;

import java.util.ArrayList;
import java.util.List;

import app.listing.LeadSection;

/**
 * The time headers of a list of sessions: one section per run of sessions with the same start
 * time, titled with that time and placed at the first session of the run.
 */
final class TimeSectionBuilder {

	private final List sessions;

	TimeSectionBuilder(List sessions) {
		this.sessions = sessions;
	}

	ArrayList<LeadSection> build() {
		ArrayList<LeadSection> sections = new ArrayList<>();
		String lastTime = null;
		for (int i = 0; i < sessions.size(); i++) {
			String time = ((SessionData) sessions.get(i)).getSessionTimeStart();
			if (i == 0 || (time == null ? lastTime != null : !time.equals(lastTime))) {
				sections.add(new LeadSection(time, i));
				lastTime = time;
			}
		}
		return sections;
	}
}
