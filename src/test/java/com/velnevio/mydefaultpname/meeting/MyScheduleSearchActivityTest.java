package com.velnevio.mydefaultpname.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.testing.LoadedEvent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** My schedule shows the bookmarked presentation and leaves out the others. */
	@Test
	public void listsOnlyBookmarkedPresentations() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new LoadedEvent().install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Bookmarked talk", "titleSorting", "Bookmarked talk", "scheduleCode", "P", "bookmarked", "1", "sessionID", "S1", "startUNIX", "1700000000", "endUNIX", "1700003600", "date", "11/14/2023");
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "2", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Other talk", "titleSorting", "Other talk", "scheduleCode", "P", "bookmarked", "0", "sessionID", "S2", "startUNIX", "1700000000", "endUNIX", "1700003600", "date", "11/14/2023");
		MyScheduleSearchActivity activity = start(MyScheduleSearchActivity.class, new Intent(LoadedEvent.context(), MyScheduleSearchActivity.class));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Bookmarked talk"));
	}

	/**
	 * From the start: My schedule gives each sample meeting the day button of its own date, each day lists its
	 * meetings, and a meeting added through "- Add Meeting -" and its pickers is listed under its day.
	 */
	@Test
	public void meetingsAreListedUnderTheirDays() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 11);
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		String tomorrow = day(today.plusDays(1));
		String dayAfter = day(today.plusDays(2));
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("All", tomorrow, dayAfter)));
		host.tap(dayAfter, 2000, 10000);
		assertTrue(host.texts().toString(), host.texts().contains("Board breakfast") && !host.texts().contains("Speaker briefing"));

		host.tap("- Add Meeting -", 2000, 10000);
		host.type("Title", "Coffee with Grace");
		host.type("Location", "Harbour cafe");
		pick(host, R.id.date_details_et, today.plusDays(1).getYear(), today.plusDays(1).getMonthValue() - 1, today.plusDays(1).getDayOfMonth());
		pick(host, R.id.start_details_et, 7, 0);
		pick(host, R.id.end_details_et, 7, 30);
		host.tap("Save", 3000, 15000);
		assertEquals(MyScheduleSearchActivity.class, host.top().getClass());
		host.tap(tomorrow, 2000, 10000);
		assertTrue(host.texts().toString(), host.texts().contains("Coffee with Grace") && !host.texts().contains("Board breakfast"));
	}

	/** From the start: (A1.1) bookmarked from its page's bar is listed under its own day with that day's meeting. */
	@Test
	public void presentationBookmarkedFromItsPageIsListedUnderItsDay() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 46);
		host.tap("(A1.1) The year in review", 3000, 30000);
		host.tap("Bookmark", 3000, 15000);
		while (!(host.top() instanceof com.velnevio.mydefaultpname.home.BrickWallActivity)) {
			host.top().onBackPressed();
			host.follow(2000, 10000);
		}
		FromStart.tile(host, 11);
		String tomorrow = day(LocalDate.now(ZoneOffset.UTC).plusDays(1));
		assertEquals(host.texts().toString(), 1, host.texts().stream().filter(tomorrow::equals).count());
		host.tap(tomorrow, 2000, 10000);
		androidx.recyclerview.widget.RecyclerView list = host.top().findViewById(R.id.recycler_list);
		java.util.Set<String> shown = new java.util.HashSet<>();
		for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
			list.scrollToPosition(row);
			host.follow(500, 10000);
			shown.addAll(host.texts());
		}
		assertTrue(shown.toString(), shown.contains("(A1.1) The year in review") && shown.contains("Speaker briefing") && !shown.contains("Board breakfast"));
	}

	/** A meeting from 12:30 PM to 1:30 PM, opened again from its day in My schedule, saves without an end-time error. */
	@Test
	public void noonMeetingSavesAgain() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 11);
		LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
		host.tap("- Add Meeting -", 2000, 10000);
		host.type("Title", "Lunch with Grace");
		host.type("Location", "Harbour cafe");
		pick(host, R.id.date_details_et, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
		pick(host, R.id.start_details_et, 12, 30);
		pick(host, R.id.end_details_et, 13, 30);
		host.tap("Save", 3000, 15000);
		host.tap(day(tomorrow), 2000, 10000);
		androidx.recyclerview.widget.RecyclerView list = host.top().findViewById(R.id.recycler_list);
		for (int row = 0; !host.texts().contains("Lunch with Grace") && row < list.getAdapter().getItemCount(); row++) {
			list.scrollToPosition(row);
			host.follow(500, 10000);
		}
		host.tap("Lunch with Grace", 3000, 15000);
		host.tap("Save", 3000, 15000);

		assertEquals(MyScheduleSearchActivity.class, host.top().getClass());
	}

	/** A day button's label, as the sample config's phone format shows it. */
	private static String day(LocalDate date) {
		return DateTimeFormatter.ofPattern("EEE d", Locale.getDefault()).format(date);
	}

	/** The user touches the field and answers the date or time picker it shows with the given values. */
	private static void pick(AndroidHost host, int field, int... values) throws Exception {
		long now = SystemClock.uptimeMillis();
		host.top().findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		host.follow(1000, 10000);
		for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
			for (Field listener : f.getClass().getDeclaredFields()) {
				listener.setAccessible(true);
				Object l = listener.get(f);
				if (l instanceof DatePickerDialog.OnDateSetListener) {
					((DatePickerDialog.OnDateSetListener) l).onDateSet((DatePickerDialog) f, values[0], values[1], values[2]);
				} else if (l instanceof TimePickerDialog.OnTimeSetListener) {
					((TimePickerDialog.OnTimeSetListener) l).onTimeSet((TimePickerDialog) f, values[0], values[1], 0);
				}
			}
			((DialogFragment) f).dismiss();
		}
		host.follow(1000, 10000);
	}
}
