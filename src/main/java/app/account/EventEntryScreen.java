/*
 * In mode 0 the screen shows an event code form. The input is uppercased as it is typed and
 * checked against the app's event code, either from the submit button or from a keyboard action.
 * Any other mode shows a choice between logging in and creating an account; the event login style
 * string sets the order of the two buttons and whether the create button is shown. A matching code
 * opens either the delegated account screen or the login screen, depending on the create-account
 * style flag. In mode 1, updateBanner finishes the screen once the app info reports a login.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.labels.LabelLookup;
import app.navigation.AppSession;
import app.navigation.MessageException;
import app.util.AppHelper;
import app.view.ColorTouchListener;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.eventsatfmi.R;

/**
 * Screen that shows either the event code entry form or the choice between
 * logging in and creating an account, depending on the mode.
 */
public final class EventEntryScreen extends BaseScreen {

	/**
	 * 0 selects the event code form and any other value the login choice; updateBanner also treats
	 * 1 specially.
	 */
	public final int mode;

	public EventEntryScreen(Activity activity, int i) {
		super(activity);
		this.mode = i;
		bannerEnabled = true;
	}

	static void submitEventCode(EventEntryScreen screen, String eventCode) {
		// The match ignores case, so "abc12" equals a stored "ABC12"; a mismatch shows an error
		// popup and stays on the form.
		if (screen.getAppInfo().getEventCode().equalsIgnoreCase(eventCode)) {
			if (AppHelper.isTrueValue(screen.getAppInfo().getEventCreateAccStyle())) {
				AppSession.getInstance();
				Intent intent = new Intent(screen.activity, DelegatedActivity.class);
				intent.putExtra("activityDelegateExtraId", 6);
				screen.activity.startActivity(intent);
			} else {
				screen.activity.startActivity(AppSession.getInstance().createLoginIntent(screen.activity, screen.getAppInfo()));
			}
		} else {
			AppHelper.showPopup(screen.activity, "Data Entry Error", "Event code is not valid for this event");
		}
	}

	/**
	 * Labels and styles the login button
	 */
	private void setupLoginLink(TextView leftButton, String label) {
		// The login button is always shown, unlike the create account button.
		leftButton.setText(label);
		leftButton.setOnClickListener(new AltLoginClickListener(this));
		if (getAppInfo().hasLoginButtonColor()) {
			final GradientDrawable shape = (GradientDrawable) leftButton
					.getBackground();
			shape.setColor(getAppInfo().getLoginBtnColor());
			leftButton.setOnTouchListener(new ColorTouchListener(getAppInfo()
					.getLoginBtnColor()));
		}
	}

	/**
	 * Labels and styles the create account button, or hides it when the login
	 * style does not offer account creation
	 */
	private void setupCreateAccountLink(TextView button, String createAccountText) {

		// Visibility uses contains, while bindViews uses startsWith for order. For example, "Login
		// / Create Account" shows the create button on the right, "Create Account / Login" shows
		// it on the left, and "Login" hides it together with the spacer.
		if (getAppInfo().getEventLoginStyle().contains("Create Account")) {
			button.setText(createAccountText);
			button.setOnClickListener(new EventLoginClickListener(this));
		} else {
			activity.findViewById(R.id.spacer).setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}
		// The custom colour is applied even when the button has just been hidden.
		if (getAppInfo().hasLoginButtonColor()) {
			final GradientDrawable shape = (GradientDrawable) button
					.getBackground();
			shape.setColor(getAppInfo().getLoginBtnColor());
			button.setOnTouchListener(new ColorTouchListener(getAppInfo()
					.getLoginBtnColor()));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bindViews() {
		switch (mode) {
			// The text watcher in mode 0 uppercases the code as it is typed.
			case 0:
				activity.setContentView(com.velnevio.eventsatfmi.R.layout.event_code);
				setupHeader();
				LabelLookup labels = new MessageException(getAppInfo().getLoginLabels());
				TextView eventCodeTV = (TextView) activity.findViewById(com.velnevio.eventsatfmi.R.id.eventCodeTV);
				EditText eventCodeET = (EditText) activity.findViewById(com.velnevio.eventsatfmi.R.id.eventCodeET);
				eventCodeTV.setText(labels.getLabel(20));
				eventCodeET.addTextChangedListener(new TextChangeWatcher(this, eventCodeET, 0));
				final TextView sbmtEventCodeButton = (TextView) activity.findViewById(com.velnevio.eventsatfmi.R.id.submitEventCodeBtn);
				sbmtEventCodeButton.setText(labels.getLabel(21));
				if (getAppInfo().hasLoginButtonColor()) {
					final GradientDrawable shape = (GradientDrawable) sbmtEventCodeButton.getBackground();
					shape.setColor(getAppInfo().getLoginBtnColor());
					sbmtEventCodeButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));

				}
				// The button passes the text as it is, while the keyboard listener skips empty
				// text.
				sbmtEventCodeButton.setOnClickListener(new SubmitClickListener(this, eventCodeET));
				eventCodeET.setOnEditorActionListener(new EditorActionListener(this, eventCodeET));

				WebView eventCodeDetailsTV = (WebView) activity.findViewById(com.velnevio.eventsatfmi.R.id.eventCodeDetailsTV);
				app.util.UiHelpers.loadHtml(eventCodeDetailsTV, labels.getLabel(22), app.util.UiHelpers.webBodyFontSize());

				break;
			// Labels 0, 1 and 2 fill the intro text, the login button and the create button.
			default:

				activity.setContentView(com.velnevio.eventsatfmi.R.layout.login_entry);

				setupHeader();

				// retrieves localized labels from preferences
				// which are stored in app init json call
				LabelLookup loginLabels = new MessageException(getAppInfo().getLoginLabels());

				TextView welcomeTV = (TextView) activity.findViewById(com.velnevio.eventsatfmi.R.id.introTV);
				welcomeTV.setText(loginLabels.getLabel(0));

				TextView leftButton = (TextView) activity.findViewById(com.velnevio.eventsatfmi.R.id.leftBtn);
				TextView rightButton = (TextView) activity.findViewById(com.velnevio.eventsatfmi.R.id.rightBtn);

				// A style starting with "Create Account" puts the create button on the left and
				// login on the right; otherwise the order is reversed.
				if (getAppInfo().getEventLoginStyle().startsWith("Create Account")) {
					setupLoginLink(rightButton, loginLabels.getLabel(1));
					setupCreateAccountLink(leftButton, loginLabels.getLabel(2));
				} else {
					setupLoginLink(leftButton, loginLabels.getLabel(1));
					setupCreateAccountLink(rightButton, loginLabels.getLabel(2));
				}

				break;
		}

	}
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onResume() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void clearNoInternetWarning() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void setupNoInternetWarning() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void logTimeSpent() {
		switch (mode) {
			case 1:
				super.logTimeSpent();
				break;
			default:
				super.logTimeSpent();
				break;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void updateBanner() {
		switch (mode) {
			case 1:
				super.updateBanner();
				// Checked after the base banner update, so a logged-in user does not keep seeing
				// the choice screen.
				if (loadAppInfo().isLoggedIn()) {
					// Finishes this activity since we are logged in
					activity.finish();							
				} 
				break;
			default:
				super.updateBanner();
				break;
		}
	}

}
