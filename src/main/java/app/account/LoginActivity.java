/*
 * Runs the login screen on a host Activity that must be a ComponentActivity. The constructor
 * registers an activity-result launcher, and bindViews builds the labels, the login and
 * forgot-password buttons, the username and password fields, and one reusable progress dialog. A
 * login attempt either posts an error text over EventBus, when the typed password equals the app's
 * Wi-Fi password, or starts a LoginTask. startEventDownload locks the orientation, shows the
 * progress dialog and enqueues event-info work. Two EventBus subscribers end the flow: an EventId
 * event opens the start screen and closes this one, and a ConnectionErrorEvent shows an error
 * alert on the UI thread.
 */
package app.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.model.ConnectionErrorEvent;
import app.model.EventId;
import app.model.TextHolder;
import app.navigation.AppSession;
import app.navigation.MessageException;
import app.navigation.Navigation;
import app.ui.EditorActionListener;
import app.util.AppHelper;
import app.view.ColorTouchListener;
import app.view.ViewUtils;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LoginActivity extends BaseScreen{

    public static String pendingMessage = "";
    /**
     * Created once in bindViews and reused; showProgressMessage and startEventDownload assume it
     * is non-null.
     */
    private ProgressDialog progressDialog = null;
    EditText passwordField = null;
    EditText usernameField = null;
    /**
     * Written by lockOrientation and startEventDownload, and read back by restoreOrientation, the
     * EventId handler and showLoginError.
     */
    private int savedOrientation;
    private LoginTask loginTask = null;
    private TextView loginButton = null;
    MessageException loginLabels = null;
    /**
     * The action 0 listener, reused in the no-internet retry state, where a click schedules the
     * connectivity check again.
     */
    private LoginButtonListener loginButtonListener = new LoginButtonListener(this, 0);
    /**
     * Used by the forgot-password path in LoginButtonListener; its results go to
     * ActivityResultHandler.
     */
    androidx.activity.result.ActivityResultLauncher activityResultLauncher;

    public LoginActivity(Activity myActivity) {
        super(myActivity);

        // The cast requires a ComponentActivity host. Registration happens in the constructor
        // because registerForActivityResult must be called before the activity reaches the started
        // state.
        activityResultLauncher = ((androidx.activity.ComponentActivity) myActivity).registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        bannerEnabled = true;
    }

    @Override
    public void onResume() {

    }

    @Override
    protected void clearNoInternetWarning() {
        // Rebinding restores the login label, the click listener and the configured color that
        // setupNoInternetWarning replaced.
        bindLoginButton(loginLabels);
    }

    @Override
    protected void setupNoInternetWarning() {
        loginButton.setText(activity.getString(R.string.no_internet_connection));
        // In this state a click schedules the internet check again instead of submitting the
        // login.
        loginButton.setOnClickListener(loginButtonListener);

        GradientDrawable gradientDrawable = (GradientDrawable) loginButton.getBackground();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.red));

        loginButton.setOnTouchListener(new ColorTouchListener("#ff0000"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null means no login was attempted, so there is nothing to cancel.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    @Override
    public void bindViews() {

        scheduleInternetCheck();

        activity.setContentView(R.layout.login_info);

        setupHeader();

        loginLabels = new MessageException(getAppInfo().getLoginLabels());

        bindLoginButton(loginLabels);

        TextView forgotPWButton = (TextView) activity.findViewById(R.id.forgotPasswordBtn);

        // When forgot-password is turned off, the button is passed to ViewUtils.setVisibility with
        // 0 and is not bound.
        if (getAppInfo().showForgotPassword())
        {
            forgotPWButton.setText(loginLabels.getLabel(23));
            forgotPWButton.setOnClickListener(new LoginButtonListener(this, 3));

            forgotPWButton.setTextColor( getAppInfo().getNavFgColor());

        } else {
            ViewUtils.setVisibility(0, forgotPWButton);
        }

        // The default is 18. The large flag is checked before the extra-large one, so a device
        // that reports both gets 26, not 30.
        int details_fontsize = 18;

        if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)){
            details_fontsize = 26;

        } else if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)){
            details_fontsize = 30;
        }

        app.util.UiHelpers.loadHtml((WebView) activity.findViewById(R.id.loginDetailsTV), loginLabels.getLabel(11), details_fontsize);

        passwordField = (EditText) activity.findViewById(R.id.passwordET);

        // The password is masked on one manufacturer's devices, or whenever the app info says to
        // hide it.
        if ("Amazon".equals(Build.MANUFACTURER) || AppHelper.isTrueValue(getAppInfo().getLoginPWhide())) {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // When the case flag is true, the input type becomes plain text, replacing the one set by
        // the layout; this step runs after the masking step above.
        if (AppHelper.isTrueValue(getAppInfo().getLoginPWcase())) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        ((TextView) activity.findViewById(R.id.passwordTV)).setText(loginLabels.getLabel(10));

        // Enter, Done, Next or Go from the keyboard can submit the login through onEditorAction.
        passwordField.setOnEditorActionListener(new EditorActionListener(this));

        usernameField = (EditText) activity.findViewById(R.id.usernameET);
        ((TextView) activity.findViewById(R.id.usernameTV)).setText(loginLabels.getLabel(9));

        TextView supportTV = (TextView) activity.findViewById(R.id.technical_support);

        supportTV.setOnClickListener(new LoginButtonListener(this, 1));

        // Created only when missing. It is not cancelable, so it stays on screen until code
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Looks the button up in the layout on every call, so it works only after setContentView. The
     * custom color and touch feedback are applied only when the app info defines a login button
     * color.
     */
    private void bindLoginButton(MessageException labels) {

        loginButton = (TextView) activity.findViewById(R.id.loginBtn);
        loginButton.setText(labels.getLabel(12));
        loginButton.setOnClickListener(new LoginButtonListener(this, 2));

        if (getAppInfo().hasLoginButtonColor()) {

            GradientDrawable gradientDrawable = (GradientDrawable) loginButton.getBackground();
            gradientDrawable.setColor(getAppInfo().getLoginBtnColor());

            loginButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    @Override
    public void updateBanner() {
        super.updateBanner();

        // If the freshly loaded app info reports the user as logged in, the login screen closes
        // after the banner update.
        if (loadAppInfo().isLoggedIn()) {
            activity.finish();
        }

    }

    @Subscribe
    public void onEvent(EventId eventEvent) {
        // The sticky event is removed first so that EventBus does not deliver it again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(eventEvent);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Undoes the orientation lock from startEventDownload before the screen is left.
        activity.setRequestedOrientation(savedOrientation);
        Intent i = AppSession.createStartIntent(activity);
        activity.startActivity(i);
        activity.finish();
    }

    @Subscribe
    public void onEvent(ConnectionErrorEvent connectionError) {

        // Subscribers without a thread mode run on the posting thread, so the dialog and alert
        // work is moved to the UI thread.
        activity.runOnUiThread(() -> showLoginError(this));
    }

    private void attemptLogin() {

        // The password is compared with the app's Wi-Fi password, ignoring case. For example, a
        // Wi-Fi password "Guest" and a typed "guest" post the error text and start no task. With
        // no Wi-Fi password set, the comparison is skipped.
        String gfsPW = getAppInfo().getWifiPassword();
        boolean gfsPasscode = false;
        if (AppHelper.hasText(gfsPW) && passwordField.getEditableText() != null) {
            gfsPasscode = gfsPW.equalsIgnoreCase(passwordField.getEditableText().toString());
        }

        if (gfsPasscode) {

            EventBus.getDefault().post(new TextHolder(String.format(activity.getString(R.string.wifi_password_error),
                    passwordField.getEditableText().toString())));

        }else {
            // Each attempt starts a new task; only the latest one is kept for onStop to cancel.
            loginTask = new LoginTask(this);
            loginTask.execute();
        }



    }

    void lockOrientation() {

        savedOrientation = activity.getRequestedOrientation();
        // Locks the screen in its current orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    void showProgressMessage(String message) {

        // Requires bindViews to have created the dialog already.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    void dismissProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    void restoreOrientation() {
        activity.setRequestedOrientation(savedOrientation);
    }

    void startEventDownload() {

        // The same save-and-lock as lockOrientation; the EventId handler or showLoginError
        // restores it.
        savedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        String message = activity.getString(R.string.downloading_event_data);
        progressDialog.setMessage(message);
        progressDialog.show();

        // The download runs as queued work keyed by the current conference's event id; this method
        // returns without waiting for it.
        Navigation.enqueueEventInfoWork(activity, getConference().getEventId());
    }

    /**
     * A public static entry point, so listeners can reach the private attemptLogin.
     */
    public static void submitLogin(LoginActivity loginActivity) {
        loginActivity.attemptLogin();
    }

    public static void showLoginError(LoginActivity loginActivity) {

        if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing()) {
            loginActivity.progressDialog.dismiss();
        }

        // Restores the saved orientation before the alert is shown; the cast requires the host to
        // be a BaseActivity.
        loginActivity.activity.setRequestedOrientation(loginActivity.savedOrientation);
        ((BaseActivity) loginActivity.activity).showAlert(loginActivity.activity.getString(R.string.error), loginActivity.activity.getString(R.string.error_connecting_to_server));
    }

    /**
     * Consumes the action only for Done, Next, Go or an Enter key press while the password is
     * non-empty. With an empty password it returns false, which leaves the action to the
     * framework's default handling.
     */
    public static boolean onEditorAction(LoginActivity loginActivity, int id, KeyEvent e) {
        boolean consumed = false;
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_NEXT ||
                id == EditorInfo.IME_ACTION_GO ||
                (e != null && e.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (AppHelper.hasText(loginActivity.passwordField.getText().toString())) {
                consumed = true;
                loginActivity.attemptLogin();
            }
        }
        return consumed;
    }
}
