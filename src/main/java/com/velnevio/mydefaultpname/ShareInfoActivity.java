/*
 * Asks whether the user's details may be shared and records the answer before moving on. Each
 * button sets the account share flag to "1" or "0" and writes the same status to the matching app
 * user row if one exists. It then marks the share option as set, saves the account details, starts
 * the next screen chosen by AppHelper, and finishes. onCreate binds the views and styles the
 * button row and image, and setupViews replaces the action bar title with a custom one.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppHelper;
import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.base.BaseActivity;

@SuppressWarnings("unused")
public class ShareInfoActivity extends BaseActivity {
	
	/**
	 * Filled by ShareInfoActivity_ViewBinding during setContentViewAndBind, so both are null until
	 * onCreate has bound them.
	 */
	@BindView(R.id.button_holder)
	LinearLayout					buttonHolder;
	@BindView(R.id.share_info_iv)
	ImageView						shareInfoImage;
	
	@Override
	protected final void setupViews() {
        // The screen shows its own title (action_bar_title), not the bar's.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowCustomEnabled(true);
		if (getSupportActionBar() != null) getSupportActionBar().setCustomView(com.velnevio.eventsatfmi.R.layout.action_bar_custom_title);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(R.string.sharing);
		// The colour follows the config's navigation foreground colour so the custom title matches
		// the bar.
		title.setTextColor(getConfigInfo().getNavigationForegroundColor());
	}

	public void noShareBtnPressed(View v){
		EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
		app.session.AppUserRepository appUserDao = new AppUserRepository(getApplicationContext());
		
		////////////////////////////////////////////////////
		// May or may not find record in app users table  //
		////////////////////////////////////////////////////
		AppUser appUser = (AppUser) appUserDao
				.findById(EventScribeApplication.getAccountDetails()
						.getAccountID());
		
		// Only the app user row depends on the lookup; the account details below are updated and
		// saved whether or not a row was found.
		if (appUser != null) {
			appUser.setShareStatus("0");
			appUserDao.save(appUser);
		}

		app.session.AppUserRepository accountDao = new AccountPrefs(this);
		// Setting the option flag before saving means the stored account details show the question
		// as answered, and the same details decide the next screen.
		EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);
		accountDao.save(EventScribeApplication.getAccountDetails());
		
		//Go to next screen
		startActivity(AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false));
		// finish removes this screen, so going back does not return to the question.
		finish();

	}
	
	/**
	 * Same steps as noShareBtnPressed with "1" instead of "0"; a change to one handler needs the
	 * same change in the other.
	 */
	public void shareBtnPressed(View v){
		EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
		app.session.AppUserRepository appUserDao = new AppUserRepository(getApplicationContext());
	
		////////////////////////////////////////////////////
		// May or may not find record in app users table  //
		////////////////////////////////////////////////////
		AppUser appUser = (AppUser) appUserDao
				.findById(EventScribeApplication.getAccountDetails()
						.getAccountID());
		
		if (appUser != null) {
			appUser.setShareStatus("1");
			appUserDao.save(appUser);
		}

		app.session.AppUserRepository accountDao = new AccountPrefs(this);
		EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);
		accountDao.save(EventScribeApplication.getAccountDetails());
		
		//Go to next screen
		startActivity(AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false));
		finish();
	}
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.share_info);
		// SHOW_DIVIDER_MIDDLE places the separator only between the buttons, not before the first
		// or after the last.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		
		// The image is tinted only when the config supplies a question tint.
		if(this.getConfigInfo().hasQuestionImageTint()){
			AppHelper.tintImageDrawable(shareInfoImage, getConfigInfo().getQuestionImageTint());
		}
	}
}
