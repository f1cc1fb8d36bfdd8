/*
 * Tracks the activity most recently created or resumed and uses it to show UI for messages posted
 * on the event bus. Each subscriber wraps its event in a ShowUiEventRunnable with a type code from
 * 0 to 4 and runs it on that activity's UI thread. For codes 1 and 4 the runnable calls back into
 * showAlert or showLogoutDialog. Events posted while no activity is tracked are dropped.
 */
package common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.account.AccountRecordKey;
import com.velnevio.mydefaultpname.apps.AppInfo;

import app.model.NameHolder;
import app.model.StringPair;
import app.model.TextHolder;
import app.session.AppUserRepository;
import app.session.SessionState;
import bookmarks.AppDataStore;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.messages.ToastMessage;

/**
 * Shows popups, alerts and toasts posted on the event bus over the most
 * recently created activity.
 */
public final class ActivityEventHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity is created or resumed, and cleared when that activity is destroyed.
     */
    Activity currentActivity;

    /**
     * Bus events are received from construction on. currentActivity is set only once this object
     * also receives the activity lifecycle callbacks.
     */
    public ActivityEventHandler() {
        EventBus.getDefault().register(this);
    }

    /**
     * A null title or message is left out of the dialog; the OK button only dismisses it.
     */
    void showAlert(String title, String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(currentActivity);
        if (null != title) {
            b.setTitle(title);
        }
        if (null != message) {
            b.setMessage(message);
        }

        b.setPositiveButton(currentActivity.getString(R.string.button_ok),
                new DismissDialogListener());
        b.show();
    }
    
    /**
     * When the account requires a logout, the stored app record for the event is marked logged out
     * and caches are cleared before the dialog appears. The dialog cannot be cancelled, so the
     * only way out is the OK button, which restarts the app in that case.
     */
    void showLogoutDialog(AccountLinkBuilder myAccount, String eventId) {
        AlertDialog.Builder b = new AlertDialog.Builder(currentActivity);

        b.setMessage(myAccount.getMessage());
        if (myAccount.shouldLogOut()) {
            SessionState filter = new SessionState();
            filter.putLabel("eventID", eventId);
            AppUserRepository appRepo = new AppDataStore(EventScribeApplication.getInstance());
            AppInfo appinfo = (AppInfo) appRepo.findFirst(filter);
            if (appinfo != null) {
            	appinfo.setLoggedIn(false);
                appRepo.update(appinfo);
            }
            EventScribeApplication.clearCaches();
        }

        b.setPositiveButton(currentActivity.getString(R.string.button_ok), new RestartOnLogoutListener(this, myAccount));

        b.setCancelable(false);
        b.show();
    }

	/**
	 * Subscribers run on the posting thread by default, so the UI work is handed to the activity's
	 * UI thread.
	 */
	@Subscribe
    public void onEvent(final TextHolder message) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new ShowUiEventRunnable(this, message, 0));
		}
	}

	@Subscribe
	public void onEvent(final StringPair message) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new ShowUiEventRunnable(this, message, 1));
        }
    }

	@Subscribe
    public void onEvent(final NameHolder holder) {
        if (null != currentActivity) {
            currentActivity.runOnUiThread(new ShowUiEventRunnable(this, holder, 2));
        }
    }

	@Subscribe
    public void onEvent(final ToastMessage m) {
        if (null != currentActivity) {
        	currentActivity.runOnUiThread(new ShowUiEventRunnable(this, m, 3));
        }
    }
	
	@Subscribe
    public void onEvent(final AccountRecordKey record) {
        if (null != currentActivity) {
            currentActivity.runOnUiThread(new ShowUiEventRunnable(this, record, 4));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field: if A is created, then B, and then A is
        // destroyed, B stays the target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // An older activity coming back to the front becomes the target again.
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

}
