/*
 * Screen that lets a user enter an event without registering, or go to the normal login instead.
 * bindViews inflates the layout, fills both buttons and an HTML info view from the app's login
 * labels, and tints the buttons. The debounced left button shows a non-cancellable connecting
 * dialog and starts the account service for this event. The AccountDetailsHolder result arrives
 * over the event bus and is handled by SignInResultTask code 2, which enqueues the event download.
 * A later EventId event starts the event's first screen and finishes this activity.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.MessageDialogFragment;
import com.velnevio.mydefaultpname.base.BaseActivity;
import app.model.EventId;
import app.navigation.AppSession;
import app.navigation.MessageException;
import app.labels.LabelLookup;
import app.view.ColorTouchListener;

public final class SkipRegistrationScreen extends BaseScreen {
    /**
     * Holds the shown dialog; SignInResultTask dismisses it by fragment tag rather than through
     * this field.
     */
    private MessageDialogFragment connectingDialog = null;
    /**
     * Elapsed-realtime milliseconds of the last accepted left-button tap, read and set by
     * DebouncedRegisterListener; starting at 0 lets the first tap through.
     */
    long lastClickTime = 0;
    private View.OnClickListener leftClickListener = new DebouncedRegisterListener(this);
    private TextView leftButton;

    public SkipRegistrationScreen(Activity activity) {
        super(activity);
        this.bannerEnabled = true;
    }

    /**
     * Static so the package's listener can call it. The tag dialog must match the one
     * SignInResultTask looks up to dismiss the dialog.
     */
    static void startAccountCreation(SkipRegistrationScreen screen) {
        screen.connectingDialog = MessageDialogFragment.newInstance(screen.activity.getString(R.string.connecting_prompt));
        screen.connectingDialog.show(((BaseActivity) screen.activity).getSupportFragmentManager(), "dialog");
        screen.connectingDialog.setCancelable(false);
        Intent intent = new Intent(screen.activity, CreateAccountService.class);
        // The service gets fixed name and email extras along with the event and client IDs from
        // app info.
        intent.putExtra("email", "111@111.com");
        intent.putExtra("firstName", "111");
        intent.putExtra("lastName", "111");
        intent.putExtra("eventId", screen.getAppInfo().getEventID());
        intent.putExtra("clientId", screen.getAppInfo().getClientID());
        // Started as a foreground service, so on newer Android versions the service has to call
        // startForeground soon after starting.
        ContextCompat.startForegroundService(screen.activity, intent);
    }

    @Override // app.account.BaseScreen
    public final void bindViews() {
        scheduleInternetCheck();

        activity.setContentView(R.layout.skip_registration);
        LabelLookup labelLookup = new MessageException(getAppInfo().getLoginLabels());
        String label = labelLookup.getLabel(25);
        TextView textView = (TextView) activity.findViewById(R.id.leftBtn);
        this.leftButton = textView;
        textView.setText(label);
        this.leftButton.setOnClickListener(this.leftClickListener);
        // The left button's touch colour is set even when hasLoginButtonColor is false, while the
        // right button gets one only when it is true.
        this.leftButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
        if (getAppInfo().hasLoginButtonColor()) {
            ((GradientDrawable) this.leftButton.getBackground()).setColor(getAppInfo().getLoginBtnColor());
        }
        String label2 = labelLookup.getLabel(26);
        TextView textView2 = (TextView) activity.findViewById(R.id.rightBtn);
        textView2.setText(label2);
        textView2.setOnClickListener(new LaunchAppClickListener(this));
        if (getAppInfo().hasLoginButtonColor()) {
            ((GradientDrawable) textView2.getBackground()).setColor(getAppInfo().getLoginBtnColor());
            textView2.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
        }
        String label3 = labelLookup.getLabel(27);
        // The third label is rendered as HTML at the shared web body font size.
        app.util.UiHelpers.loadHtml((WebView) activity.findViewById(R.id.skipRegistrationInfoTV), label3,
                app.util.UiHelpers.webBodyFontSize());
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    public void onEvent(AccountDetailsHolder holder) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(holder);
        this.activity.runOnUiThread(new SignInResultTask(this, holder, 2));
    }

    /**
     * Opens the event's first screen once its data has been downloaded.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(EventId id) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(id);
        activity.startActivity(AppSession.getInstance().createStartIntent(activity));
        activity.finish();
    }

    @Override // app.account.BaseScreen
    public final void onResume() {
    }

    /**
     * Both warning hooks are empty here, so sync events cause no visible change on this screen.
     */
    @Override // app.account.BaseScreen
    protected final void clearNoInternetWarning() {
    }

    @Override // app.account.BaseScreen
    protected final void setupNoInternetWarning() {
    }

    @Override // app.account.BaseScreen
    public final void onStop() {
        super.onStop();
    }
}
