/*
 * Asks the user to choose the Wi‑Fi download setting. onCreate builds the label lookup from config
 * and binds the views. It sets the button texts from labels and draws dividers between the
 * buttons, while setupViews puts a label title into a custom action bar. Either button marks the
 * Wi‑Fi choice as made and sets Wi‑Fi only to true (high) or false (normal). It then saves the
 * settings, starts the next activity from AppHelper and finishes this one.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.MessageException;
import app.calendar.CalendarOptionSaver;
import app.util.AppHelper;
import butterknife.BindView;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class WifiRequiredActivity extends BaseActivity {

	/**
	 * Built in onCreate before super.onCreate, so it is ready when the base class's onCreate runs;
	 * null before that.
	 */
	private MessageException labels = null;
	@BindView(R.id.wifi_request_iv) ImageView wifiRequestImage;
	@BindView(R.id.normal_btn) TextView option1;
	@BindView(R.id.high_btn) TextView option2;
	@BindView(R.id.button_holder) LinearLayout buttonHolder;

	@Override
	protected final void setupViews() {
		// The screen shows its own title (action_bar_title), not the bar's.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowCustomEnabled(true);
		if (getSupportActionBar() != null) getSupportActionBar().setCustomView(com.velnevio.eventsatfmi.R.layout.action_bar_custom_title);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The title view lives in the custom bar layout set just above, so it is found only after
		// that layout is in place.
		TextView titleTV = findViewById(R.id.action_bar_title);
		titleTV.setText(labels.getLabel(25));
		titleTV.setTextColor(getConfigInfo().getNavigationForegroundColor());
	}

	public void highBtnPressed(View view){
		getSettingsInfo().setWifiOnly(true);
		getSettingsInfo().setWifiDownloadSet(true);
		// Saved before the next intent is built from the same settings object.
		new CalendarOptionSaver(this).save(getSettingsInfo());
		
		Intent intent = AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false);
		startActivity(intent);
		finish();
	}

	public void normalBtnPressed(View view){
		getSettingsInfo().setWifiOnly(false);
		getSettingsInfo().setWifiDownloadSet(true);
		new CalendarOptionSaver(this).save(getSettingsInfo());
		
		Intent intent = AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false);
		startActivity(intent);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		labels = new MessageException(getConfigInfo().getLabels());
		
		super.onCreate(savedInstanceState);
		// Fills the four annotated view fields, so they are non-null only after this call.
		setContentViewAndBind(R.layout.wifi_required);

		option1.setText(labels.getLabel(27));
		option2.setText(labels.getLabel(28));

		// Dividers go only between children, not before the first or after the last.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

		// Tint image if necessary
		if (getConfigInfo().hasQuestionImageTint()) {
			AppHelper.tintImageDrawable(wifiRequestImage, getConfigInfo().getQuestionImageTint());
		}

	}

}
