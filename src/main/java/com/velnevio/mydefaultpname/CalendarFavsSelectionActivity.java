/*
 * Lets the user choose how favourites relate to the device calendar. "No favs" stores option 0,
 * marks the choice as set, saves it through CalendarOptionSaver, starts the next activity from
 * AppHelper and finishes. The two add buttons first request calendar read and write permission,
 * handing CalendarFavsPermissionCallback the code 1 or 2. The static helpers saveCalendarChoice
 * and launchCalendarAndFinish repeat the save step and the navigate step for code outside the
 * instance.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.CalendarOptionSaver;
import app.session.AppUserRepository;
import app.util.AppHelper;
import butterknife.BindView;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class CalendarFavsSelectionActivity extends BaseActivity {

    @BindView(com.velnevio.eventsatfmi.R.id.button_holder)
    LinearLayout buttonHolder;
    @BindView(com.velnevio.eventsatfmi.R.id.calendar_desc)
    TextView calendarDescription;
    @BindView(com.velnevio.eventsatfmi.R.id.calendar_iv)
    ImageView calendarImage;

    @Override
    protected void setupViews() {
        // The screen shows its own title (action_bar_title), not the bar's.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowCustomEnabled(true);
		if (getSupportActionBar() != null) getSupportActionBar().setCustomView(com.velnevio.eventsatfmi.R.layout.action_bar_custom_title);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title view comes from the custom layout set on the action bar above.
        TextView appTitleTV = (TextView) findViewById(com.velnevio.eventsatfmi.R.id.action_bar_title);
        appTitleTV.setText(getResources().getString(com.velnevio.eventsatfmi.R.string.calendar));
        appTitleTV.setTextColor(getConfigInfo().getNavigationForegroundColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills buttonHolder, calendarDescription and calendarImage, so it must come
        // before the lines below use them.
        setContentViewAndBind(com.velnevio.eventsatfmi.R.layout.calendar_favs_selection);

        // Instructions replace the layout's text only when the config has some.
        if (AppHelper.hasText(getConfigInfo().getCalenderInstructions())) {
            calendarDescription.setText(EventScribeApplication.getConfigInfo().getCalenderInstructions());
        }

        // Dividers go only between buttons, not before the first or after the last.
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(com.velnevio.eventsatfmi.R.drawable.separator));

        if (getConfigInfo().hasQuestionImageTint()) {
            AppHelper.tintImageDrawable(calendarImage, getConfigInfo().getQuestionImageTint());
        }
    }


    public void noFavsBtnPressed(View view) {
        getSettingsInfo().setCalendarFavsOption(0);
        AppUserRepository settingSaver = new CalendarOptionSaver(
                this);
        // The flag is set before saving so the stored settings record that a choice was made.
        getSettingsInfo().setCalendarOptionSet(true);
        settingSaver.save(getSettingsInfo());
        startActivity(AppHelper.getNextActivityIntent(
                this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), true));
        this.finish();
    }

    public void addFavsCalendarBtnPressed(View view) {
        CalendarFavsPermissionCallback permissionCallback = new CalendarFavsPermissionCallback(this, 1);
        // Both calendar permissions are requested together; the callback gets code 1 for a plain
        // add.
        requestPermissions(new String[]{
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
        }, permissionCallback);
    }

    public void addFavsCalendarAlarmBtnPressed(View view) {
        // Same request as the plain add, but with code 2 for the alarm variant.
        CalendarFavsPermissionCallback permissionCallback = new CalendarFavsPermissionCallback(this, 2);
        requestPermissions(new String[]{
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
        }, permissionCallback);
    }

    /**
     * Saves whatever favs option the settings currently hold, together with the set flag.
     */
    static void saveCalendarChoice(CalendarFavsSelectionActivity activity) {
        AppUserRepository settingSaver = new CalendarOptionSaver(activity);
        activity.getSettingsInfo().setCalendarOptionSet(true);
        settingSaver.save(activity.getSettingsInfo());
    }

    static void launchCalendarAndFinish(CalendarFavsSelectionActivity activity) {
        activity.startActivity(AppHelper.getNextActivityIntent(activity, EventScribeApplication.getAccountDetails(), activity.getSettingsInfo(), true));
        activity.finish();
    }

}
