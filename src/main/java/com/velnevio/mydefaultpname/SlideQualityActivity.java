/*
 * Lets the user choose normal or high slide quality, saves the choice in the settings, and moves
 * on to the next screen. The screen text comes from numbered entries in the config labels: entry
 * 29 for the title, and 30 to 32 for the instructions and the two buttons. Each button sets the
 * retina-slides preference, marks the option as set, saves the settings through
 * CalendarOptionSaver, starts the next activity and finishes.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.MessageException;
import app.session.AppUserRepository;
import app.calendar.CalendarOptionSaver;
import app.util.AppHelper;
import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

@SuppressWarnings("unused")
public class SlideQualityActivity extends BaseActivity {

	/**
	 * Stays null until the start of onCreate; setupViews and the label lookups in onCreate both
	 * read it.
	 */
	private MessageException labels = null;
	@BindView(R.id.quality_txt)
	TextView slideQualityInstructions;
	@BindView(R.id.button_holder)
	LinearLayout buttonHolder;
	@BindView(R.id.normal_btn)
	TextView option1;
	@BindView(R.id.high_btn)
	TextView option2;
	@BindView(R.id.slide_quality_iv)
	ImageView slideQualityImage;
	
	@Override
	protected final void setupViews() {
        // The title is a custom action bar view, so its colour can follow the config.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_custom_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(this.labels.getLabel(29));
		title.setTextColor(getConfigInfo().getNavigationForegroundColor());
	}

	public void normalBtnPressed(View v) {
		// Normal quality turns retina slides off; highBtnPressed runs the same steps with true.
		getSettingsInfo().setRetinaSlidesWhenAvailable(false);
		AppUserRepository tcDao = new CalendarOptionSaver(this);
		// The option is marked as set before save, so the saved settings record that the question
		// was answered.
		getSettingsInfo().setRetinaSlidesOptionSet(true);
		tcDao.save(getSettingsInfo());

		// The next screen is chosen from the account and the settings just saved, and finish
		// removes this screen from the back stack.
		startActivity(AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false));
		finish();
	}

	public void highBtnPressed(View v) {
		getSettingsInfo().setRetinaSlidesWhenAvailable(true);
		AppUserRepository tcDao = new CalendarOptionSaver(this);
		getSettingsInfo().setRetinaSlidesOptionSet(true);
		tcDao.save(getSettingsInfo());

		startActivity(AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false));
		finish();

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so the labels already exist if setupViews is called during
		// the base class's onCreate.
		this.labels = new MessageException(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.slide_quality);
		
		slideQualityInstructions.setText(labels.getLabel(30));
		option1.setText(labels.getLabel(31));
		option2.setText(labels.getLabel(32));
		// The separator appears only between the two option buttons.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		
		if(this.getConfigInfo().hasQuestionImageTint()){
			// The tint is held as a colour string and is parsed with Color.parseColor before use.
			AppHelper.tintImageDrawable(slideQualityImage, Color.parseColor(getConfigInfo().getQuestionImageTint()));
		}
	}
}
