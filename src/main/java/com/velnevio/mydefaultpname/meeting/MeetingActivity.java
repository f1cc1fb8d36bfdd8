/*
 * Drives a screen for creating or editing one meeting record, with fields for title, date, start
 * and end time, location and notes. The date and time pickers fill in the text fields. The two
 * Calendar fields, startCalendar and endCalendar, hold the combined date and time. onCreate seeds
 * these calendars from the record's "M/D/YYYY" and "h:mm AM/PM" strings, and instance state
 * carries their millisecond values across recreation. Saving checks the fields and that start
 * comes before end, then writes text and Unix seconds into the record, updates or adds it through
 * meetingDao, may request calendar permissions, creates a syncable and finishes. Config colors
 * tint the header, icons and delete button when present.
 */
package com.velnevio.mydefaultpname.meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppHelper;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implementing OnDateSetListener lets the activity itself receive the date picker's result in
 * onDateSet.
 */
public class MeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
	
	
	/**
	 * Either a fresh record or the one loaded by id in onCreate; updateClicked copies the form
	 * into it before storing.
	 */
	MeetingData meeting;
	/**
	 * Used for findById in onCreate and for update or add in updateClicked; built from the
	 * application context.
	 */
	EmailClickListener meetingDao;
	
	@BindView(R.id.meeting_details_iv) ImageView meetingDetailsIcon;
	@BindView(R.id.meeting_details_txt) TextView meetingDetailsText;
	@BindView(R.id.location_details_iv) ImageView locationDetailsIcon;
	@BindView(R.id.location_details_txt) TextView locationDetailsText;
	@BindView(R.id.time_details_iv) ImageView timeDetailsIcon;
	@BindView(R.id.time_details_txt) TextView timeDetailsText;

	/**
	 * On finger-down, opens a 12-hour time picker preset to the current hour and minute; its
	 * listener is built with index 0 here and 1 in timeEndClicked. Returning false leaves the
	 * touch unconsumed.
	 */
	@OnTouch(R.id.start_details_et)
	public boolean timeStartClicked(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar currentTime = Calendar.getInstance();
			int hour = currentTime.get(Calendar.HOUR_OF_DAY);
			int minute = currentTime.get(Calendar.MINUTE);

			TimePickerDialog tpd = TimePickerDialog.newInstance(new AccountRecord(MeetingActivity.this, 0), hour, minute, false);
			// The accent color comes from the nav background color only when the config has one;
			// otherwise the picker keeps its default.
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
				tpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
			}
			tpd.show(getSupportFragmentManager(), "TimeStartDialog");
		}
		return false;
	}
	
	/**
	 * Same flow as timeStartClicked, but with listener index 1 and its own fragment tag.
	 */
	@OnTouch(R.id.end_details_et)
	public boolean timeEndClicked(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar currentTime = Calendar.getInstance();
			int hour = currentTime.get(Calendar.HOUR_OF_DAY);
			int minute = currentTime.get(Calendar.MINUTE);

			TimePickerDialog tpd = TimePickerDialog.newInstance(new AccountRecord(MeetingActivity.this, 1), hour, minute, false);
			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
				tpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
			}
			tpd.show(getSupportFragmentManager(), "TimeEndDialog");
		}
		return false;
	}

	@BindView(R.id.date_details_et) EditText date;

	/**
	 * 86,400,000 ms, used to widen the allowed date range by one day at each end.
	 */
	private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

	@OnTouch(R.id.date_details_et)
	public boolean dateClicked(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar confStart = Calendar.getInstance();
			try {
				// Appending "000" turns a seconds string into milliseconds, so "12" becomes 12000;
				// a null value becomes "null000", which fails to parse and falls back to now minus
				// one day.
				confStart.setTimeInMillis(Long.parseLong(getAppInfo().getStartUnixTimeStamp() + "000") - ONE_DAY_MILLIS);
			} catch (NumberFormatException ignored) {
				confStart.setTimeInMillis(System.currentTimeMillis() - ONE_DAY_MILLIS);
			}

			// The picker opens on confStart's day, and setMinDate blocks any earlier day.
			DatePickerDialog dpd = DatePickerDialog.newInstance(MeetingActivity.this, confStart.get(Calendar.YEAR), confStart.get(Calendar.MONTH), confStart.get(Calendar.DAY_OF_MONTH));

			dpd.setMinDate(confStart);

			if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
				dpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
			}

			try {
				Calendar confEnd = Calendar.getInstance();
				// The last selectable day is one day after the end stamp; if that stamp does not
				// parse, setMaxDate is skipped and no upper bound is set.
				confEnd.setTimeInMillis(Long.parseLong(getAppInfo().getEndUnixTimeStamp() + "000") + ONE_DAY_MILLIS);
				dpd.setMaxDate(confEnd);
			} catch (NumberFormatException ignored) {
				confStart.setTimeInMillis(System.currentTimeMillis() + ONE_DAY_MILLIS);
			}

			dpd.show(getSupportFragmentManager(), "DateDialog");
		}
		return false;
	}

	@Override
	public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		date.setText(String.format("%s/%s/%s",monthOfYear + 1, dayOfMonth, year));

		startCalendar.set(Calendar.YEAR, year);
		startCalendar.set(Calendar.MONTH, monthOfYear);
		startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		endCalendar.set(Calendar.YEAR, year);
		endCalendar.set(Calendar.MONTH, monthOfYear);
		endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	}
	
	@BindView(R.id.start_details_et) EditText startTime;
	@BindView(R.id.end_details_et) EditText endTime;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.location_details_et) EditText location;
	@BindView(R.id.meeting_notes_et) EditText notes;
	
	@BindView(R.id.delete) TextView delete;
	/**
	 * The dialog is kept in deleteDialog so onPause can dismiss it; Yes and No get
	 * MeetingExitClickListener with indexes 0 and 1.
	 */
	@OnClick(R.id.delete)
	public void deleteClicked() {
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setTitle(getString(R.string.delete_verification));
		deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), meeting.getTitle()));
		deleteDialog.setCancelable(true);
		deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new MeetingExitClickListener(this, 0));
		deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new MeetingExitClickListener(this, 1));
		deleteDialog.show();
	}
	
	@BindView(R.id.meeting_title_et) EditText meetingTitle;

	/**
	 * True only when onCreate loaded an existing record; updateClicked uses it to choose update or
	 * add.
	 */
	private boolean isEditing = false;
	
	public static final int NONE = 0;
	
	/**
	 * Both start at the current moment. updateClicked compares them and stores them as Unix
	 * seconds, and they are saved under "startCalendarTime" and "endCalendarTime".
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	
	/**
	 * The id travels under the "meeting" extra, which onCreate reads back and parses as a long.
	 */
	public static void launch(Context context, String meetingId) {
		app.util.ActivityStarter.startWithExtra(context, MeetingActivity.class, "meeting", meetingId);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewAndBind(R.layout.meeting);

		@SuppressLint("InlinedApi") String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
		// Calendar permissions are requested on every creation, with null where updateClicked
		// later passes the saved record.
		requestPermissions(permissions, new LinkSpan(MeetingActivity.this,null));

		meetingDao = new EmailClickListener(getApplicationContext());

		String extra = getIntent().getStringExtra("meeting");
        if(extra==null){
			// New-record mode: "add" title, delete hidden, and isEditing stays false so saving
			// adds.
			meeting = new MeetingData();
			title.setText(getString(R.string.add_meeting));
			delete.setVisibility(View.GONE);
		} else{
			// The intent extra must be a numeric id. Long.parseLong throws on any other text.
			meeting = (MeetingData) meetingDao.findById(Long.parseLong(extra));
			isEditing = true;
			title.setText(getString(R.string.edit_appointment));
		}

		RelativeLayout root = (RelativeLayout) findViewById(R.id.header);

		for(int i=0; getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor()) && i<root.getChildCount();i++) {
			View child = root.getChildAt(i);

			// The loop runs only when the config has a foreground color, matching the checks used
			// below.
			if(child instanceof TextView) {
				((TextView) child).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
			} else if(child instanceof ImageView) {
				// DrawableCompat tints the header icon's drawable in place with the foreground
				// color.
				Drawable bd = ((ImageView)child).getDrawable();
				androidx.core.graphics.drawable.DrawableCompat.setTint(bd, Color.parseColor(getConfigInfo().getNavFgColor()));
			}

		}

		// The background color is checked the same way before it is used.
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
			root.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
		}

		// Section icons, their labels and the delete button background share the nav background
		// color; the delete text takes the foreground color just below.
		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor())) {
			int navBarTintColor = Color.parseColor(getConfigInfo().getNavBgColor());
			AppHelper.tintImageDrawable(meetingDetailsIcon, navBarTintColor);
			AppHelper.tintImageDrawable(locationDetailsIcon, navBarTintColor);
			AppHelper.tintImageDrawable(timeDetailsIcon, navBarTintColor);

			meetingDetailsText.setTextColor(navBarTintColor);
			locationDetailsText.setTextColor(navBarTintColor);
			timeDetailsText.setTextColor(navBarTintColor);

			delete.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
		}

		if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavFgColor())) {
			delete.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
		}

		// Fields and calendars are loaded from the record only on a fresh start; after recreation
		// the calendars come from the bundle instead.
		if(savedInstanceState == null) {
			meetingTitle.setText(meeting.getTitle());
			notes.setText(meeting.getNotes());
			location.setText(meeting.getLocation());
			date.setText(meeting.getDate());
			startTime.setText(meeting.getStartTime());
			endTime.setText(meeting.getEndTime());


			if(AppHelper.hasText(meeting.getDate())) {
				String dateString = meeting.getDate();
				// Expects month/day/year; any other number of parts leaves both calendars on
				// today's date, and non-digit parts make Integer.parseInt throw.
				String[] dateSplit = dateString.split("/");

				if(dateSplit.length == 3) {
					int month = Integer.parseInt(dateSplit[0]) - 1;
					int day = Integer.parseInt(dateSplit[1]);
					int year = Integer.parseInt(dateSplit[2]);

					startCalendar.set(Calendar.MONTH, month);
					startCalendar.set(Calendar.DAY_OF_MONTH, day);
					startCalendar.set(Calendar.YEAR, year);
					endCalendar.set(Calendar.MONTH, month);
					endCalendar.set(Calendar.DAY_OF_MONTH, day);
					endCalendar.set(Calendar.YEAR, year);
				}

				// Hour comes before the colon, minute between the colon and the space, and AM/PM
				// after the space: "3:45 PM" gives hour 3, then 15, and minute 45. Times are read
				// only when the date has text, since this block sits inside the date check.
				if(AppHelper.hasText(meeting.getStartTime())) {
					String startTime = meeting.getStartTime();
					int hour = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
					int minute = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1, startTime.indexOf(" ")));

					// The twelve o'clock hour counts as zero and twelve is added for PM, so
					// "12:30 PM" is hour 12 and "12:30 AM" is hour 0.
					hour = hour % 12;
					if("PM".equals(startTime.substring(startTime.indexOf(" ") + 1))) {
						hour +=12;
					}

					startCalendar.set(Calendar.HOUR_OF_DAY, hour);
					startCalendar.set(Calendar.MINUTE, minute);

				}

				// The end time is parsed the same way into endCalendar.
				if(AppHelper.hasText(meeting.getEndTime())) {
					String endTime = meeting.getEndTime();
					int hour = Integer.parseInt(endTime.substring(0, endTime.indexOf(":")));
					int minute = Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1, endTime.indexOf(" ")));

					hour = hour % 12;
					if("PM".equals(endTime.substring(endTime.indexOf(" ") + 1))) {
						hour +=12;
					}

					endCalendar.set(Calendar.HOUR_OF_DAY, hour);
					endCalendar.set(Calendar.MINUTE, minute);

				}

			}
		} else {
			// Restores the millisecond values written by onSaveInstanceState; the text fields are
			// not refilled here.
			startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
			endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
		}
	}

	@Override
	protected final void setupViews() { }
	
	/**
	 * Syncs the given activity's current record, passing true as the last createSyncable argument
	 * where updateClicked passes false.
	 */
	static void syncMeeting(MeetingActivity context){
		context.meeting.createSyncable(context.getApplicationContext(), new SyncDataDao(context.getApplicationContext(), context.getConference()), context.getConference(), true);
	}
	
	@OnClick(R.id.update)
	public void updateClicked() {
		boolean fieldsOkay = true;
		// All four required fields are checked before returning, so every empty one gets a red
		// hint at once.
		if(!AppHelper.hasText(meetingTitle.getText().toString())){
			meetingTitle.setHintTextColor(getResources().getColor(R.color.red));
			fieldsOkay = false;
		}
		if(!AppHelper.hasText(date.getText().toString())){
			date.setHintTextColor(getResources().getColor(R.color.red));
			fieldsOkay = false;
		}
		if(!AppHelper.hasText(startTime.getText().toString())){
			startTime.setHintTextColor(getResources().getColor(R.color.red));
			fieldsOkay = false;
		}
		if(!AppHelper.hasText(endTime.getText().toString())){
			endTime.setHintTextColor(getResources().getColor(R.color.red));
			fieldsOkay = false;
		}
		if (!fieldsOkay){
			openPopup(getString(R.string.invalid_meeting_entry));
			return;
		} else if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()){
			endTime.setTextColor(getResources().getColor(R.color.red));
			openPopup(getString(R.string.end_time_error));
			return;
		} else {
			meeting.setAppClientID(getConference().getClientId());
			meeting.setAppEventID(getConference().getEventId());
			meeting.setTitle(meetingTitle.getText().toString());
			meeting.setDate(date.getText().toString());
			meeting.setEndTime(endTime.getText().toString());
			meeting.setStartTime(startTime.getText().toString());
			meeting.setLocation(location.getText().toString());
			meeting.setNotes(notes.getText().toString());
			// Integer division drops the milliseconds, so 90,500 ms is stored as "90".
			meeting.setStartUnix("" + (startCalendar.getTimeInMillis() / 1000));
			meeting.setEndUnix("" + (endCalendar.getTimeInMillis() / 1000));

			//Check if this is being updated or created 
			if(isEditing){
				meetingDao.update(meeting);
			} else{
				// Only new records get a random UUID guid; edited records keep theirs.
				meeting.setGuid(UUID.randomUUID().toString());
				meetingDao.add(meeting);
			}

			// A start or end stamp that does not parse skips the permission request, and saving
			// goes on.
			try {
				Long mStartTime = Long.parseLong(getAppInfo().getStartUnixTimeStamp() + "000") - ONE_DAY_MILLIS - 86400000;
				Long mEndTime = Long.parseLong(getAppInfo().getEndUnixTimeStamp() + "000") + ONE_DAY_MILLIS + 86400000;

				Calendar confStart = Calendar.getInstance();
				confStart.setTimeInMillis(mStartTime);
				Calendar confEnd = Calendar.getInstance();
				confEnd.setTimeInMillis(mEndTime);
				Calendar now = Calendar.getInstance();

				// Only ask for calendar access while the event, padded by two days on each side, is running
				if(!(now.getTime().before(confStart.getTime()) || now.getTime().after(confEnd.getTime()))) {
					@SuppressLint("InlinedApi") String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
					// Unlike the request in onCreate, this one passes the record just saved.
					requestPermissions(permissions, new LinkSpan(MeetingActivity.this, meeting));
				}
			} catch (NumberFormatException ignored) {
			}

			// The sync step runs whether or not permissions were requested, and then the screen
			// closes.
			meeting.createSyncable(getApplicationContext(), new SyncDataDao(getApplicationContext(), getConference()), getConference(), false);

			finish();
		}
	}
	
	@OnClick(R.id.cancel)
	public void cancelClicked() {
		finish();
	}

	/**
	 * Stays null until delete is first pressed.
	 */
	private AlertDialog deleteDialog = null;

	@Override
	protected final void onPause(){
		super.onPause();
		if(deleteDialog!= null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

	@Override
	protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
		endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
	}

	@Override
	protected final void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
		savedInstanceState.putLong("endCalendarTime", endCalendar.getTimeInMillis());
	}
}
