/*
 * Builds the account creation form from the stored login labels and app info, then sends the
 * entered details to a foreground service. Results come back as EventBus events. An account result
 * or a name pair is handed to SignInResultTask on the UI thread, and an EventId closes the
 * progress dialog and opens the main screen. One progress dialog, tagged "dialog", is shared by
 * showProgressDialog and dismissProgressDialog. The view fields stay null until bindViews looks
 * them up, so the methods that read them need bindViews to have run.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.model.EventId;
import app.navigation.AppSession;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.util.AppHelper;
import app.view.ColorTouchListener;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.NamePair;
import com.velnevio.mydefaultpname.actionbar.fragments.MessageDialogFragment;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen for creating a new account for the event.
 */
public final class CreateAccountScreen extends BaseScreen {

	private EditText firstNameField = null;
	private EditText lastNameField = null;
	private TextView emailLabel = null;
	private EditText emailField = null;
	private EditText customPasswordField = null;
	private EditText confirmPasswordField = null;
	/**
	 * The dialog currently shown, or null when none is; showProgressDialog checks it so that a
	 * second dialog is never stacked on top.
	 */
	private MessageDialogFragment progressDialog = null;
	TextView createAccountButton = null;
	private LinearLayout passwordLayout = null;

	long lastAttemptTime = 0;
	/**
	 * Kept after bindViews so that clearNoInternetWarning can restyle the button with the same
	 * label texts.
	 */
	private MessageException labels = null;

	/**
	 * Listeners are built once with the screen and reused: one for the create button, one for the
	 * keyboard actions on the email and password fields, and one for retrying from the no-internet
	 * state.
	 */
	View.OnClickListener createAccountClickListener = new DebouncedLoginClickListener(this);
	private TextView.OnEditorActionListener editorActionListener = new LoginEditorActionListener(this);
	private View.OnClickListener retryClickListener = new LoginFragmentClickListener(this);

	public CreateAccountScreen(Activity activity) {
		super(activity);
		bannerEnabled = true;
	}

	@Override
	protected final void setupNoInternetWarning() {
		// The warning takes over the create button: a new label, a retry click listener and a red
		// background. styleCreateAccountButton puts the label and click listener back.
		createAccountButton.setText(activity.getString(R.string.no_internet_connection));
		createAccountButton.setOnClickListener(retryClickListener);
		((GradientDrawable) createAccountButton.getBackground()).setColor(activity.getColor(R.color.red));
		createAccountButton.setOnTouchListener(new ColorTouchListener("#ff0000"));
	}

	/**
	 * Checks that the email, last name and first name fields are filled in
	 */
	static boolean hasRequiredFields(CreateAccountScreen screen) {
		// Fields are checked in the order email, last name, first name, and the first empty one
		// returns false. The password fields are not checked here.
		if (!AppHelper.hasText(screen.emailField.getText().toString())) {
			return false;
		}
		if (!AppHelper.hasText(screen.lastNameField.getText().toString())) {
			return false;
		}
		if (!AppHelper.hasText(screen.firstNameField.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * Sends the entered account details to the account creation service
	 */
	static void submitAccountCreation(CreateAccountScreen screen) throws UnsupportedEncodingException {

		// Shown before the service starts; if a dialog is already up, no new one appears and the
		// earlier message stays.
		screen.showProgressDialog(screen.activity.getString(R.string.connecting_prompt));

		// Hand the account data to the service
		Intent accountIntent = new Intent(screen.activity, CreateAccountService.class);

		// Each text field is URL-encoded as UTF-8, for example "a b@x" becomes "a+b%40x". Java
		// always supports UTF-8, so the declared exception is not raised for this charset.
		accountIntent.putExtra("email", URLEncoder.encode(screen.emailField.getText().toString(), "UTF-8"));
		accountIntent.putExtra("firstName", URLEncoder.encode(screen.firstNameField.getText().toString(), "UTF-8"));
		accountIntent.putExtra("lastName", URLEncoder.encode(screen.lastNameField.getText().toString(), "UTF-8"));
		accountIntent.putExtra("eventId", screen.getAppInfo().getEventID());
		accountIntent.putExtra("clientId", screen.getAppInfo().getClientID());
		accountIntent.putExtra("createPassword", URLEncoder.encode(screen.customPasswordField.getText().toString(), "UTF-8"));
		accountIntent.putExtra("confirmPassword", URLEncoder.encode(screen.confirmPasswordField.getText().toString(), "UTF-8"));
		// Passes the true-or-false reading of the app's create-account password setting, matching
		// the rule bindViews uses to show or hide the password fields.
		accountIntent.putExtra("passwordRequired", AppHelper.isTrueValue(screen.getAppInfo().getCreateAccountPW()));
		ContextCompat.startForegroundService(screen.activity, accountIntent);
	}

	/**
	 * Removes the progress dialog
	 */
	static void dismissProgressDialog(CreateAccountScreen screen) {
		// The dialog is found by its "dialog" tag in the activity's fragment manager. The field is
		// cleared only when a fragment was found, so the next showProgressDialog can show a new
		// one.
		Fragment prev = ((BaseActivity) screen.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			DialogFragment df = (DialogFragment) prev;
			df.dismiss();
			screen.progressDialog = null;
		}
	}

	/**
	 * Shows the download progress and starts downloading the event data
	 */
	static void startEventDataDownload(CreateAccountScreen screen) {
		// The dialog stays up until onEvent(EventId) dismisses it.
		screen.showProgressDialog(screen.activity.getString(R.string.downloading_event_data));
		Navigation.loadEventInfo(screen.activity, screen.getConference().getEventId());
	}

	/**
	 * Opens the main screen once the event data has been downloaded
	 */
	@org.greenrobot.eventbus.Subscribe
	public void onEvent(EventId id) {
		// The sticky copy is removed so the event is not delivered again on a later registration;
		// the screen then finishes so the form is not left behind the main screen.
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(id);
		dismissProgressDialog(this);
		Intent downloadEventDataIntent = AppSession.getInstance()
				.createStartIntent(activity);
		activity.startActivity(downloadEventDataIntent);
		activity.finish();
	}

	/**
	 * Handles the account creation result on the UI thread
	 */
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(final AccountDetailsHolder accountInfo) {
		// Priority 1 delivers this before default-priority subscribers. The work is posted to the
		// UI thread because the subscriber may run on the posting thread.
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(accountInfo);
		activity.runOnUiThread(new SignInResultTask(this, accountInfo, 0));
	}

	/**
	 * Handles the account creation result on the UI thread
	 */
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(final NamePair namePair) {
		// The same task class handles this event, with mode 1 instead of 0.
		org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(namePair);
		activity.runOnUiThread(new SignInResultTask(this, namePair, 1));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bindViews() {
		// The content view is set before any findViewById, and labels are built before the button
		// is styled, because styleCreateAccountButton reads them.
		scheduleInternetCheck();
		final TextView customPWTV;
		final TextView confirmPWTV;

		activity.setContentView(R.layout.create_account);
		setupHeader();
		// retrieves localized labels from preferences which are stored in app
		// init json call
		labels = new MessageException(getAppInfo().getLoginLabels());
		styleCreateAccountButton(labels);

		WebView createAccountDetailsTV = (WebView) activity.findViewById(R.id.createAccountDetailsTV);
		app.util.UiHelpers.loadHtml(createAccountDetailsTV, labels.getLabel(19),
				app.util.UiHelpers.webBodyFontSize());

		firstNameField = (EditText) activity.findViewById(R.id.firstNameET);

		lastNameField = (EditText) activity.findViewById(R.id.lastNameET);

		emailField = (EditText) activity.findViewById(R.id.emailET);

		emailLabel = (TextView) activity.findViewById(R.id.emailTV);

		final TextView firstNameLabel = (TextView) activity.findViewById(R.id.firstNameTV);
		firstNameLabel.setText(labels.getLabel(16));
		final TextView lastNameLabel = (TextView) activity.findViewById(R.id.lastNameTV);
		lastNameLabel.setText(labels.getLabel(17));
		emailLabel.setText(labels.getLabel(18));

		emailField.setOnEditorActionListener(editorActionListener);
		customPasswordField = (EditText) activity.findViewById(R.id.customPWET);
		customPWTV = (TextView) activity.findViewById(R.id.customPWTV);
		confirmPasswordField = (EditText) activity.findViewById(R.id.confirmPWET);
		confirmPWTV = (TextView) activity.findViewById(R.id.confirmPWTV);
		passwordLayout = (LinearLayout) activity.findViewById(R.id.passwordLayout);
		// load and style input fields
		if (!AppHelper.isTrueValue(getAppInfo().getCreateAccountPW())) {
			// When no password is required, the password block is hidden and the email row gets
			// its own rounded backgrounds. When one is required, the fields are masked only if the
			// hide setting is true.
			passwordLayout.setVisibility(View.GONE);
			emailField.setBackground(activity.getDrawable(R.drawable.login_rounded_se));
			emailLabel.setBackground(activity.getDrawable(R.drawable.login_rounded_sw));
		}else {
			if (AppHelper.isTrueValue(getAppInfo().getLoginPWhide())) {
				customPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		// The confirm and custom password fields share one editor action listener with the email
		// field.
		confirmPasswordField.setOnEditorActionListener(editorActionListener);


		customPasswordField.setOnEditorActionListener(editorActionListener);


		TextView supportButton = (TextView) activity.findViewById(R.id.technical_support);

		supportButton.setOnClickListener(new SupportClickListener(this));
	}

	/**
	 * Looks up the create button and sets label 24 and the create click listener. The colour and
	 * touch feedback change only when the app info defines a login button colour; otherwise the
	 * background is left as it is.
	 */
	private void styleCreateAccountButton(MessageException labels) {
		createAccountButton = (TextView) activity.findViewById(R.id.createAccountBtn);

		//   Set and style the submit button
		createAccountButton.setText(labels.getLabel(24));

		createAccountButton.setOnClickListener(createAccountClickListener	);

		if (getAppInfo().hasLoginButtonColor()) {
			final GradientDrawable shape = (GradientDrawable) createAccountButton.getBackground();
			shape.setColor(getAppInfo().getLoginBtnColor());
			createAccountButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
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
		// Restyling once the connection is back puts back the normal label and click listener in
		// case the no-internet warning had replaced them.
		styleCreateAccountButton(labels);
	}

	/**
	 * Displays progress dialog
	 */
	private void showProgressDialog(String messageText) {
		// Repeated calls while a dialog is shown do nothing.
		if(progressDialog != null){
			return;
		}
		progressDialog = MessageDialogFragment.newInstance(messageText);
		progressDialog.show(((BaseActivity) activity).getSupportFragmentManager(),
				"dialog");
		// Not cancelable, so only dismissProgressDialog removes it.
		progressDialog.setCancelable(false);
	}
}
