/*
 * Shows one of two agreement screens, chosen by the contentID extra: 1 for terms and conditions, 2
 * for front matter. Its title, HTML body and button text come from the config. Pressing the button
 * records that agreement on the shared account details, saves them and moves on to the next screen
 * that AppHelper picks.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.util.AppHelper;

public class ContentDetailsActivity extends BaseActivity {
	String title = null;
	String bodyText = null;
	String buttonText = null;
	
	/**
	 * 0 when the extra is missing; any value other than 1 or 2 leaves the title, body and button
	 * text null.
	 */
	private int contentId = 0;
	
	
	
	@Override
	protected final void setupViews() {
		// setupViews looks the title up itself from contentId instead of relying on the title
		// field.
		if (contentId == 1) {
			title = getConfigInfo().getTermsConditionsTitle();
		} else if (contentId == 2) {
			title = getConfigInfo().getFrontMatterTitle();
		}
		
		// The screen shows its own title (action_bar_title), not the bar's.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowCustomEnabled(true);
		if (getSupportActionBar() != null) getSupportActionBar().setCustomView(com.velnevio.eventsatfmi.R.layout.action_bar_custom_title);
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView titleView = (TextView) findViewById(R.id.action_bar_title);
		titleView.setText(title);
		titleView.setTextColor(getConfigInfo().getNavigationForegroundColor());
		
	}

	public void contentBtnPressed(View v) {
		if (contentId == 1) {
			EventScribeApplication.getAccountDetails().setPrivacySigned(true);
		} else if (contentId == 2) {
			EventScribeApplication.getAccountDetails().setFrontMatterSigned(true);
		}
		// The account object changed above is the application's cached one, and it is then written
		// to the store, so the cache and the store agree.
		AccountPrefs accountStore = new AccountPrefs(this);
		accountStore.save(EventScribeApplication.getAccountDetails());
		
		Intent next = AppHelper.getNextActivityIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo(), false);
		
		startActivity(next);
		// finish removes this screen, so Back from the next screen does not return here.
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so contentId is already set while the base class's onCreate
		// runs.
		contentId = getIntent().getIntExtra("contentID", 0);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.content_view);
		
		WebView contentView = (WebView) findViewById(R.id.content);
		Resources res = getResources();
		// Layouts flagged islarge get 18 as the default and fixed font size; all others get 14.
		if (res.getBoolean(R.bool.islarge)) {
			contentView.getSettings().setDefaultFixedFontSize(18);
			contentView.getSettings().setDefaultFontSize(18);
		} else {
			contentView.getSettings().setDefaultFixedFontSize(14);
			contentView.getSettings().setDefaultFontSize(14);
		}
		
		if (contentId == 1) {
			title = getConfigInfo().getTermsConditionsTitle();
			bodyText = getConfigInfo().getTermsConditionsText();
			buttonText = getConfigInfo().getTermsConditionsButton();
		} else if (contentId == 2) {
			title = getConfigInfo().getFrontMatterTitle();
			bodyText = getConfigInfo().getFrontMatterText();
			buttonText = getConfigInfo().getFrontMatterButton();
		}
		
		app.util.UiHelpers.loadHtml(contentView, bodyText, app.util.UiHelpers.webReadingFontSize());
		
		((TextView) findViewById(R.id.content_btn)).setText(buttonText);		
	}

}
