/*
 * Builds and runs the forgot-password screen on a host Activity. bindViews sets the layout, reads
 * the login labels once, and binds the submit button, the email field, the transmit-method spinner
 * and the support link; it also schedules the connectivity check. requestPassword captures the
 * typed email and starts a LoginTask, which it keeps in resetTask so that onStop can cancel it.
 * While there is no connection the submit button becomes a red retry button, and it is rebound
 * when the connection returns. The progress dialog and the orientation lock are handled by
 * separate methods.
 */
package app.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.navigation.MessageException;
import app.view.ColorTouchListener;
import com.velnevio.eventsatfmi.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ForgotPasswordActivity extends BaseScreen {

    /**
     * A new dialog is created on each showProgressDialog call. It is null until the first call,
     * which dismissProgressDialog checks for.
     */
    private ProgressDialog progressDialog = null;
    EditText emailField = null;
    /**
     * Each requestPassword call replaces this with the task it starts; onStop cancels whichever
     * task is held here.
     */
    LoginTask resetTask = null;
    /**
     * A snapshot of the email field's text, taken when requestPassword runs; it does not follow
     * later typing.
     */
    String email;
    /**
     * Held as a string and starts at "0" before any spinner selection.
     */
    String transmitMethodIndex = "0";
    MessageException loginLabels = null;
    private TextView submitButton = null;
    private ArrayList transmitMethods;
    /**
     * The orientation that was requested before lockOrientation ran. restoreOrientation writes it
     * back, so the two must be called as a pair.
     */
    private int savedOrientation;
    /**
     * Created once with the screen and reused, so rebinding the spinner does not make a new
     * listener.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new OptionSelectedListener(this);
    private View.OnClickListener retryListener = new RetryClickListener(this);

    public ForgotPasswordActivity(Activity myActivity) {
        super(myActivity);
        bannerEnabled = true;
    }

    /**
     * Does nothing; all setup happens in bindViews.
     */
    @Override
    public void onResume() {

    }

    @Override
    protected void clearNoInternetWarning() {
        // Rebinding once the connection is back puts back the normal label, click listener and
        // color that setupNoInternetWarning replaces with the no-connection retry state.
        bindSubmitButton(loginLabels);
    }

    @Override
    protected void setupNoInternetWarning() {
        // Turns the submit button into a red retry button; clearNoInternetWarning undoes this by
        // calling bindSubmitButton again.
        submitButton.setText(activity.getString(R.string.no_internet_connection));
        submitButton.setOnClickListener(retryListener);

        GradientDrawable gradientDrawable = (GradientDrawable) submitButton.getBackground();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.red));
        submitButton.setOnTouchListener(new ColorTouchListener("#ff0000"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // A null value means no reset task was ever started, so there is nothing to cancel.
        if (resetTask != null) {
            resetTask.cancel(true);
        }
    }

    @Override
    public void bindViews() {

        scheduleInternetCheck();

        activity.setContentView(R.layout.forgot_password);

        setupHeader();

        // Labels are read once here, and both clearNoInternetWarning and bindSubmitButton depend on
        // them being set.
        loginLabels = new MessageException(getAppInfo().getLoginLabels());

        bindSubmitButton(loginLabels);

        // Label 15 is rendered as HTML in a WebView at the shared body font size.
        app.util.UiHelpers.loadHtml((WebView) activity.findViewById(R.id.forgotPasswordDetailsTV), loginLabels.getLabel(15), app.util.UiHelpers.webBodyFontSize());


        ((TextView) activity.findViewById(R.id.emailTV)).setText(loginLabels.getLabel(18));
        emailField = (EditText) activity.findViewById(R.id.emailET);

        ClearTextTouchListener clearTextTouchListener = new ClearTextTouchListener(this);
        // The clear-text touch listener is handed to the text watcher rather than set on the field
        // here.
        emailField.addTextChangedListener(new TextChangeWatcher(this, clearTextTouchListener, 1));

        Spinner spinner = (Spinner) activity.findViewById(R.id.transmit_method_spinner);

        String[] stringArray = activity.getResources().getStringArray(R.array.transmit_methods);
        // Arrays.asList returns a fixed-size list; copying it into an ArrayList gives the adapter
        // a resizable list to back it.
        transmitMethods = new ArrayList(Arrays.asList(stringArray));

        ArrayAdapter dataAdapter = new ArrayAdapter(activity, R.layout.forgot_password_spinner, transmitMethods);
        // The closed spinner and its dropdown rows use two different layouts.
        dataAdapter.setDropDownViewResource(R.layout.forgot_password_spinner_item);

        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(spinnerListener);

        TextView supportTV = (TextView) activity.findViewById(R.id.technical_support);

        supportTV.setOnClickListener(new ForgotSupportClickListener(this));
    }

    /**
     * Looks the button up in the layout on every call, so it only works after setContentView in
     * bindViews. The custom color and its matching touch feedback are applied only when the app
     * info defines a login button color.
     */
    private void bindSubmitButton(final MessageException labels) {

        submitButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
        submitButton.setText(labels.getLabel(14));

        submitButton.setOnClickListener(new ForgotSubmitClickListener(this));

        if (getAppInfo().hasLoginButtonColor()) {

            // The cast needs the layout to give the button a shape drawable as its background.
            GradientDrawable gradientDrawable = (GradientDrawable) submitButton.getBackground();
            gradientDrawable.setColor(getAppInfo().getLoginBtnColor());

            submitButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
        }
    }

    void showProgressDialog() {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // The dialog is cancelable, and a cancel is routed to TaskCancelListener.
        progressDialog.setOnCancelListener(new TaskCancelListener(this));
        progressDialog.show();
    }

    void requestPassword() {

        email = emailField.getText().toString();
        resetTask = new LoginTask(this);
        resetTask.execute();
    }

    void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void lockOrientation() {
        // Saves the current requested orientation so that restoreOrientation can put it back.
        savedOrientation = activity.getRequestedOrientation();
        // Locks the screen in its current orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    void restoreOrientation() {
        activity.setRequestedOrientation(savedOrientation);
    }
}
