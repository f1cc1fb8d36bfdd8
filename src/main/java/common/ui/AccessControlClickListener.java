package common.ui;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

import app.schedule2.ScheduleHelper;
import app.ui.DismissClickListener;
import app.util.AppHelper;
import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;
import app.messages.ToastMessage;

/**
 * OnClickListener that delegates to another listener only when the access
 * flags checked for the given type code pass and the user is allowed;
 * otherwise a toast with an error message is posted. While the schedule
 * helper reports that the current time is outside its window, a dialog is
 * shown instead.
 *
 * - "53" and "80": trialRequired must be set
 * - "54":          trialRequired and paymentRequired must be set
 * - other codes:   accessRequired and loginRequired must be set
 */
public final class AccessControlClickListener implements android.view.View.OnClickListener {

    /**
     * Type code that selects which flags are checked.
     */
    private final String typeCode;

    /**
     * Message shown when the flags pass but the user is not allowed.
     */
    private final String message;

    /**
     * Message shown when the flags do not pass.
     */
    private final String fallbackMessage;

    private final boolean paymentRequired;
    private final boolean trialRequired;
    private final boolean loginRequired;
    private final boolean accessRequired;

    /**
     * Whether the user is allowed to proceed.
     */
    private final boolean allowed;

    /**
     * The decorated OnClickListener to delegate requests to.
     */
    private final android.view.View.OnClickListener delegate;

    /**
     * Decides whether the current time is inside the window and builds the
     * dialog texts otherwise; may be null.
     */
    private final ScheduleHelper scheduleHelper;

    /**
     * Index passed to the schedule helper when building the dialog texts.
     */
    private final int sessionIndex;

    /**
     * Creates a new event access listener.
     *
     * @param type              type code ("53", "54", "80" or another one)
     * @param message           message shown when the flags pass but the user is not allowed
     * @param fallbackMessage   message shown when the flags do not pass
     * @param paymentRequired   flag checked for "54"
     * @param trialRequired     flag checked for "53", "54" and "80"
     * @param loginRequired     flag checked for other codes
     * @param accessRequired    flag checked for other codes
     * @param allowed           whether the user can proceed
     * @param listener          the listener to delegate to
     * @param scheduleHelper    time window check, may be null
     * @param sessionIndex      index for the dialog texts
     */
    public AccessControlClickListener(String type,
            String message,
            String fallbackMessage,
            boolean paymentRequired,
            boolean trialRequired,
            boolean loginRequired,
            boolean accessRequired,
            boolean allowed,
            android.view.View.OnClickListener listener,
            ScheduleHelper scheduleHelper,
            int sessionIndex) {
        super();
        this.typeCode = type;

        this.message = message;
        this.fallbackMessage = fallbackMessage;

        this.paymentRequired = paymentRequired;
        this.trialRequired = trialRequired;
        this.loginRequired = loginRequired;
        this.accessRequired = accessRequired;
        this.allowed = allowed;

        this.delegate = listener;
        this.scheduleHelper = scheduleHelper;
        this.sessionIndex = sessionIndex;
    }

    /**
     * Shows a toast with the given message.
     */
    private static void showMessage(String message) {
        // The toast shows for 2500 ms in the navigation bar colors.
        EventBus.getDefault().post(new ToastMessage(
                2500L,
                message,
                EventScribeApplication.getConfigInfo().getNavBgColor(),
                EventScribeApplication.getConfigInfo().getNavFgColor()
        ));
    }

    /**
     * Handles code "54": trialRequired and paymentRequired must both be set.
     */
    private void handleAccessGate(android.view.View v) {
        // When the flags pass, allowed decides between delegating and showing the message; when
        // they fail, the fallback message is shown. Empty messages fall back to the generic
        // access-level text.
        if (trialRequired && paymentRequired) {
            if (allowed) {
                delegate.onClick(v);
            } else if (AppHelper.hasText(message)) {
                showMessage(message);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        } else {
            if (AppHelper.hasText(fallbackMessage)) {
                showMessage(fallbackMessage);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        }
    }

    /**
     * Handles codes other than "53", "54" and "80": accessRequired and
     * loginRequired must both be set.
     */
    private void handleDefaultGate(android.view.View v) {
        if (accessRequired && loginRequired) {
            if (allowed) {
                delegate.onClick(v);
            } else if (AppHelper.hasText(message)) {
                showMessage(message);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        } else {
            if (AppHelper.hasText(fallbackMessage)) {
                showMessage(fallbackMessage);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        }
    }

    /**
     * Handles codes "53" and "80": trialRequired must be set.
     */
    private void handleLoginGate(android.view.View v) {
        if (trialRequired) {
            if (allowed) {
                delegate.onClick(v);
            } else if (AppHelper.hasText(message)) {
                showMessage(message);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        } else {
            if (AppHelper.hasText(fallbackMessage)) {
                showMessage(fallbackMessage);
            } else {
                showMessage(v.getContext().getString(R.string.access_level_error_message));
            }
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // Outside the schedule window a dialog is shown and no access check is made.
        if (scheduleHelper != null && !scheduleHelper.isNowWithinWindow()) {
            // The first label is the title and the second the message.
            Pair labels = scheduleHelper.buildTimeLabels(sessionIndex);
            AlertDialog.Builder ab = new AlertDialog.Builder(v.getContext());
            SpannableString title = new SpannableString((CharSequence) labels.getFirst());
            // The span covers the whole title so it is centered.
            title.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0, title.length(), 0);
            ab.setTitle(title);
            ab.setMessage((CharSequence) labels.getSecond());
            ab.setPositiveButton(android.R.string.ok, new DismissClickListener(6));
            ab.setIcon(null);
            AlertDialog dialog = ab.create();
            dialog.show();
            // The message view exists only after show(), so centering it must follow that call.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(android.view.Gravity.CENTER);
            return;
        }

        // Switching on a null type code throws NullPointerException.
        switch (typeCode) {
            case "53":
            case "80":
                handleLoginGate(v);
                break;
            case "54":
                handleAccessGate(v);
                break;
            default:
                handleDefaultGate(v);
                break;
        }
    }

}
