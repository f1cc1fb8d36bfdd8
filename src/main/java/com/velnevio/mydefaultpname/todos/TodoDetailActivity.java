package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.session.SessionState;
import app.util.AppHelper;
import app.util.ThemeStyler;
import slides.ui.AttendeeSpinnerAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TodoDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Two days in milliseconds (172,800,000). The date picker's range is widened by this much
     * before the event's start date and after its end date.
     */
    private static final long DEFAULT_MARGIN = TimeUnit.DAYS.toMillis(2L);
    public static final int DEFAULT_PRIORITY = 0;
    @BindView(R.id.due_date_et) EditText dueDate;
    @BindView(R.id.due_time_et) EditText dueTime;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.todo_details_holder) RelativeLayout detailsHolder;
    @BindView(R.id.time_details_holder) RelativeLayout timeDetailsHolder;
    @BindView(R.id.todo_details_iv) ImageView todoDetailsIcon;
    @BindView(R.id.todo_details_txt) TextView todoDetails;
    @BindView(R.id.time_details_iv) ImageView timeDetailsIcon;
    @BindView(R.id.time_details_txt) TextView timeDetailsText;
    @BindView(R.id.todo_icons_holder) RelativeLayout todoIconsHolder;
    @BindView(R.id.todo_notes_et) EditText notes;
    @BindView(R.id.delete) TextView delete;
    @BindView(R.id.todo_title_et) EditText todoTitle;
    TodoData todo;
    TodoStore todoStore;
    @BindView(R.id.owner_et) EditText owner;
    @BindView(R.id.priority_group) RadioGroup priorityGroup;
    @BindView(R.id.owner_spinner) Spinner ownerSpinner;
    private boolean editing = false;
    /**
     * Holds the due date and time as one instant. It starts at the current time, and each picker
     * or parsed string overwrites only its own fields.
     */
    Calendar startCalendar = Calendar.getInstance();
    /**
     * Kept in a field so onPause can dismiss the dialog if it is still showing.
     */
    private AlertDialog deleteDialog = null;
    private int priority;
    /**
     * Loaded on the first call to populateOwnerSpinner and reused after that. Index 0 holds an
     * empty TeamMember placeholder.
     */
    List<TeamMember> teamMembers;
    TeamMember selectedOwner = null;

    private AdapterView.OnItemSelectedListener ownerSelectedListener = new OwnerSelectedListener(this);

    @OnClick(R.id.cancel)
    public void cancelClicked() {
        finish();
    }

    @OnClick(R.id.update)
    public void updateClicked() {
        // All three checks run before returning, so every empty field gets a red hint, not just
        // the first one found.
        boolean hasError = false;
        if (!AppHelper.hasText(todoTitle.getText().toString())) {
            todoTitle.setHintTextColor(getColor(R.color.red));
            hasError = true;
        }
        if (!AppHelper.hasText(dueDate.getText().toString())){
            dueDate.setHintTextColor(getColor(R.color.red));
            hasError = true;
        }
        if (!AppHelper.hasText(dueTime.getText().toString())) {
            dueTime.setHintTextColor(getColor(R.color.red));
            hasError = true;
        }
        if (hasError) {
            openPopup(getString(R.string.invalid_meeting_entry));
            return;
        }

        // The event, user and originator ids come from the current conference. The other ids and
        // the status are always written as "0".
        todo.setAppEventID(getConference().getEventId());
        todo.setAppUserId(getConference().getAccount().getAppClientID());
        todo.setAttendeeId("0");
        todo.setBoothId("0");
        todo.setImportance(String.valueOf(priority));
        todo.setOriginatorAccountId(getConference().getAccount().getAccountID());
        todo.setSpeakerId("0");
        todo.setStatus("0");
        todo.setTeamMemberId("0");
        todo.setTitle(todoTitle.getText().toString());
        todo.setDate(dueDate.getText().toString());
        todo.setTime(dueTime.getText().toString());
        todo.setNotes(notes.getText().toString());
        // Integer division truncates to whole seconds. For example, 1,700,000,000,999 ms becomes
        // "1700000000".
        String uxtime = startCalendar.getTimeInMillis()/1000+"";
        todo.setTimeUnix(uxtime);

        if (editing) {
            todoStore.update(todo);
        }else {
            todo.setGuid(UUID.randomUUID().toString());
            todoStore.add(todo);
        }

        finish();
    }

    @OnClick(R.id.delete)
    public void deleteClicked() {
        deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setTitle(getString(R.string.delete_verification));
        deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), todo.getTitle()));
        deleteDialog.setCancelable(true);
        // Both buttons use the same listener type and differ only in the second argument.
        // Cancelling the dialog runs neither listener.
        deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new ConfirmDeleteListener(this, 0));
        deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new ConfirmDeleteListener(this, 1));
        deleteDialog.show();
    }

    @OnTouch(R.id.due_date_et)
    public boolean dateClicked(MotionEvent motionEvent) {
        long margin = DEFAULT_MARGIN;
        // Only ACTION_DOWN opens the picker, so one tap opens a single dialog and not one per move
        // or up event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar calNow = Calendar.getInstance();
            // Uses the same month/day/year order that onDateSet writes, with no zero padding.
            DateFormat formatter = new SimpleDateFormat("M/d/yyyy");
            Calendar minCalendar = Calendar.getInstance(), maxCalendar = Calendar.getInstance();
            // The lower bound is the event's start date minus two days. If the start date cannot
            // be parsed, minCalendar stays at about the current time.
            try {
                minCalendar.setTime(formatter.parse(getAppInfo().getEventStartDate()));
                minCalendar.setTimeInMillis(minCalendar.getTimeInMillis() - margin);
            } catch (ParseException ignored) {
            }

            DatePickerDialog datePickerDialog;
            // The picker opens at, and is limited to, the later of the lower bound and now. If the
            // event starts ten days from now, it opens eight days ahead. If the event has already
            // started, it opens today.
            if (minCalendar.getTimeInMillis() > calNow.getTimeInMillis()) {
                datePickerDialog = DatePickerDialog.newInstance(this,
                        minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                        minCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(minCalendar);
            } else {
                datePickerDialog = DatePickerDialog.newInstance(this,
                        calNow.get(Calendar.YEAR), calNow.get(Calendar.MONTH),
                        calNow.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(calNow);
            }

            if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor()))
                datePickerDialog.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));

            // The upper bound is the end date plus two days. It is applied only while now is still
            // before it. A passed or unparseable end date leaves the picker with no maximum.
            try {
                maxCalendar.setTime(formatter.parse(getAppInfo().getEventEndDate()));
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() + margin);
                if (calNow.getTimeInMillis() < maxCalendar.getTimeInMillis())
                    datePickerDialog.setMaxDate(maxCalendar);
            } catch (ParseException ignored) {
            }

            datePickerDialog.show(getSupportFragmentManager(), "DateDialog");
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        return false;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is 0-based. The text shows it 1-based, so month 0, day 5 is shown as
        // "1/5/…", and the calendar gets month-1 back. The hour and minute are left unchanged.
        month++;
        dueDate.setText(String.format("%s/%s/%s", month, day, year));
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, month-1);
        startCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    @OnTouch(R.id.due_time_et)
    public boolean timeStartClicked(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar calNow = Calendar.getInstance();

            // The dialog opens at the current hour and minute. The last argument turns off 24-hour
            // mode, which matches the "h:mm AM/PM" text that populateViews parses.
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new DueTimeCallback(this),
                    calNow.get(Calendar.HOUR_OF_DAY), calNow.get(Calendar.MINUTE), false);
            if (getConfigInfo() != null && AppHelper.hasText(getConfigInfo().getNavBgColor()))
                timePickerDialog.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));

            timePickerDialog.show(getSupportFragmentManager(), "TimeStartDialog");
        }
        return false;
    }

    @OnCheckedChanged({R.id.low_priority, R.id.medium_priority, R.id.high_priority})
    public void priorityChanged(CompoundButton button, boolean checked) {
        // Unchecking events are ignored. When the selection switches between radio buttons, only
        // the newly checked button changes priority.
        if (checked) {
            switch (button.getId()) {
                case R.id.high_priority:
                    priority = 2;
                    break;
                case R.id.medium_priority:
                    priority = 1;
                    break;
                case R.id.low_priority:
                    priority = 0;
                    break;
            }
        }
    }

    @OnTouch(R.id.owner_et)
    public boolean ownerClicked(MotionEvent motionEvent) {
        // The touch is not consumed and nothing else happens.
        return false;
    }

    @Override
    protected final void setupViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBind(R.layout.todo);
        todoStore = new TodoStore(getApplicationContext());
        String guid = getIntent().getStringExtra("todo");
        // Only the new-item branch hides the delete button.
        if (guid != null) {
            todo = (TodoData) todoStore.findById(guid);
            editing = true;
            title.setText(getString(R.string.edit_todo));
            delete.setVisibility(View.VISIBLE);
        } else {
            todo = new TodoData();
            title.setText(getString(R.string.add_todo_title));
            delete.setVisibility(View.GONE);
        }

        // Uses the configured navigation colours to style the headers, detail holders, delete text
        // and priority buttons.
        ThemeStyler themeStyler = new ThemeStyler(getConfigInfo().getNavigationForegroundColor(),
                getConfigInfo().getNavigationBackgroundColor());
        themeStyler.styleHeader(header);
        themeStyler.styleHeader(todoIconsHolder);
        themeStyler.styleDetailsHolder(detailsHolder);
        themeStyler.styleDetailsHolder(timeDetailsHolder);
        themeStyler.styleButtonText(delete);
        themeStyler.styleBackground(priorityGroup);
        themeStyler.styleRadioButtons(priorityGroup);


        if (null == savedInstanceState) {
            populateViews();
        } else {
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
        }
        // onCreate runs on the UI thread, so runOnUiThread runs the runnable right away and does
        // not queue it.
        runOnUiThread(new DetailRefreshRunnable(this));
    }

    private void populateViews() {
        //fill the views
        todoTitle.setText(todo.getTitle());
        notes.setText(todo.getNotes());
        dueDate.setText(todo.getDate());
        dueTime.setText(todo.getTime());

        // "2" selects high, "1" medium, and any other value or null selects low. Because checking
        // a button fires the bound priorityChanged when its state changes, this keeps the priority
        // field in step with the stored importance.
        String importance = todo.getImportance();
        if (importance != null) {
            switch (importance) {
                case "2":
                    ((RadioButton) priorityGroup.findViewById(R.id.high_priority)).setChecked(true);
                    break;
                case "1":
                    ((RadioButton) priorityGroup.findViewById(R.id.medium_priority)).setChecked(true);
                    break;
                default:
                    ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
                    break;
            }
        } else {
            ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
        }

        if (AppHelper.hasText(todo.getDate())) {
            // The date is read as month/day/year. For example, "7/14/…" gives month index 6 and
            // day 14. A date without exactly three parts leaves the calendar's date unchanged.
            String[] dateSplit = todo.getDate().split("/");
            if (dateSplit.length == 3) {
                // Integer.parseInt throws NumberFormatException if any part is not a whole number.
                int m = Integer.parseInt(dateSplit[0]) - 1;
                int d = Integer.parseInt(dateSplit[1]);
                int y = Integer.parseInt(dateSplit[2]);
                startCalendar.set(Calendar.MONTH, m);
                startCalendar.set(Calendar.DAY_OF_MONTH, d);
                startCalendar.set(Calendar.YEAR, y);
            }

            // The time is parsed only when there is also a date. The text needs both ':' and ' '.
            // For "3:05 PM", hour 3 becomes 15 and minute is 5. "12:xx PM" stays at hour 12, and
            // "12:xx AM" becomes hour 0.
            if (AppHelper.hasText(todo.getTime())) {
                String time = todo.getTime();
                int hour = Integer.parseInt(time.substring(0, time.indexOf(":"))) % 12;
                int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1, time.indexOf(" ")));
                String ampm = time.substring(time.indexOf(" ") + 1);
                if ("PM".equals(ampm))
                    hour += 12;
                startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                startCalendar.set(Calendar.MINUTE, minute);
            }

        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Make sure to dismiss any pending dialogs.

        if (deleteDialog != null && deleteDialog.isShowing())
            deleteDialog.dismiss();
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read back in onCreate and onRestoreInstanceState.
        outState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
    }

    /**
     * Loads this event's team members only when the list is still null. It puts an empty
     * placeholder at index 0, binds the list to the owner spinner through an adapter, and attaches
     * the owner listener.
     */
    static void populateOwnerSpinner(TodoDetailActivity theTodoDetailActivity) {
        if (theTodoDetailActivity.teamMembers == null) {
            TeamMemberDao teamMemberDao = new TeamMemberDao(theTodoDetailActivity.getApplicationContext());
            SessionState query = new SessionState();
            query.putLabel("appEventID", theTodoDetailActivity.getAppInfo().getEventID());
            // The page token is set to the sort text as it stands.
            query.setPageToken("lastName, firstName");
            theTodoDetailActivity.teamMembers = teamMemberDao.query(query);
            theTodoDetailActivity.teamMembers.add(0, new TeamMember());
        }

        AttendeeSpinnerAdapter entityDataAdapter =
                new AttendeeSpinnerAdapter(theTodoDetailActivity,
                        R.layout.attendee_profile_spinner_textview,
                        theTodoDetailActivity.teamMembers);
        entityDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        theTodoDetailActivity.ownerSpinner.setAdapter(entityDataAdapter);
        theTodoDetailActivity.ownerSpinner.setOnItemSelectedListener(theTodoDetailActivity.ownerSelectedListener);
        if (AppHelper.hasText(theTodoDetailActivity.todo.getTeamMemberId())) {
            if (theTodoDetailActivity.teamMembers != null && !theTodoDetailActivity.teamMembers.isEmpty()) {
                for (int i = 0; i < theTodoDetailActivity.teamMembers.size(); i++) {
                    TeamMember member = theTodoDetailActivity.teamMembers.get(i);

                    if (theTodoDetailActivity.todo.getOwnerTeamMemberId() != null && member.getTeamMemberId() != null &&
                            theTodoDetailActivity.todo.getOwnerTeamMemberId().equals(member.getTeamMemberId())) {
                        // Stops at the first match. The owner field is filled with "First Last",
                        // while the spinner's selection itself is left unchanged.
                        theTodoDetailActivity.selectedOwner = member;
                        theTodoDetailActivity.owner.setText(theTodoDetailActivity.selectedOwner.getFirstName() + " "
                                + theTodoDetailActivity.selectedOwner.getLastName());
                        return;
                    }
                }
            }
        }
    }
}
