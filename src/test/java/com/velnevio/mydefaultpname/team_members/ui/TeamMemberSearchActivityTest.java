package com.velnevio.mydefaultpname.team_members.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberSearchActivityTest {

	private LoadedEvent event;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		event = new LoadedEvent();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** The team member tile (widget 49) refuses an account whose role is not a Boost team member role. */
	@Test
	public void teamMemberTileRefusesOtherRoles() {
		LoadedEvent.set(event.config, "eventJson", "{\"boostSettings\":{\"boostTeamMemberRoles\":[\"5\"]}}");
		LoadedEvent.set(event.account, "role", "2");
		event.install();
		com.velnevio.mydefaultpname.home.HomeScreenWidget widget = new com.velnevio.mydefaultpname.home.HomeScreenWidget();
		widget.setAction(49);
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();

		new com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider(app, null, event.account, null, event.config)
				.handleWidgetClick(widget);
		LoadedEvent.set(event.account, "role", null);
		new com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider(app, null, event.account, null, event.config)
				.handleWidgetClick(widget);

		org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
		org.junit.Assert.assertEquals(app.getString(com.velnevio.eventsatfmi.R.string.access_level_error_message),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		org.junit.Assert.assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount());
	}

	/** The team member search lists the event's team members. */
	@Test
	public void listsTeamMembers() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.team_members.TeamMember.class, "teamMemberId", "12", "appEventID", LoadedEvent.EVENT, "appClientID", LoadedEvent.CLIENT, "firstName", "Linus", "lastName", "Pauling");
		TeamMemberSearchActivity activity = start(TeamMemberSearchActivity.class, new Intent(LoadedEvent.context(), TeamMemberSearchActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Pauling"));
	}
}
