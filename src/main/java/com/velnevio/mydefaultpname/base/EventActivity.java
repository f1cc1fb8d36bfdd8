/*
 * Base activity for the app's screens that sets up the layout, view binding and event-bus
 * registration, and holds shared helpers. onCreate inflates the subclass's layout, binds views,
 * then registers on the event bus, and onDestroy undoes the registration. Conference, config and
 * settings data are fetched from the application on first use and cached in fields.
 * requestPermissions stores a callback whose kind doubles as the request code, so
 * onRequestPermissionsResult can route the answer to launch or dismiss. The low-memory and
 * trim-memory callbacks clear the image cache.
 */
package com.velnevio.mydefaultpname.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import dagger.android.support.DaggerAppCompatActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import app.net.protocol.EmptyParams;
import image.display.ImageCacheHelper;
import app.image.ImageLoaderManager;
import app.scanner.ScanAction;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

public abstract class EventActivity extends DaggerAppCompatActivity {

	/**
	 * Must be set by the time onCreate registers this activity on it; onDestroy unregisters the
	 * activity again.
	 */
	protected EventBus eventBus;
	
	protected ImageLoaderManager component;

    private Conference conference = null;
    private ConfigInfo configInfo = null;
    private SettingsInfo settingsInfo = null;
    private AppInfo appInfo = null;
        
    /**
     * Starts as an EmptyParams instance so onRequestPermissionsResult never reads a null callback;
     * each requestPermissions call replaces it.
     */
    private ScanAction permissionCallback = new EmptyParams();

    /**
     * Built only on the first call, from the application's account details and this activity's
     * cached config, app info and settings; later calls return the same Conference.
     */
    protected final Conference getConference() {
        if (conference == null) {
            AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
            ConfigInfo configInfo = getConfigInfo();
            if (appInfo == null) {
                appInfo = EventScribeApplication.getAppInfo();
            }
            // These locals shadow the fields of the same name; each value was read from, or cached
            // into, its field just above.
            AppInfo appInfo = this.appInfo;
            SettingsInfo settingsInfo = getSettingsInfo();
			conference = new Conference(accountDetails,
                    configInfo, appInfo, settingsInfo);
        }
		return conference;
	}

	protected final ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			configInfo = EventScribeApplication.getConfigInfo();
		}
		return configInfo;
	}

	protected final SettingsInfo getSettingsInfo() {
		if (settingsInfo == null) {
			settingsInfo = EventScribeApplication.getSettingsInfo();
		}
		return settingsInfo;
	}

    /**
     * Hides the keyboard.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // When nothing has focus, a new View supplies the window token so there is still a view to
        // pass to the input manager.
        if (view == null) {
            view = new View(this);
        }

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Runs the callback at once when every permission is already granted; otherwise asks the
     * system, and the answer arrives in onRequestPermissionsResult. An empty array counts as all
     * granted.
     */
    public final void requestPermissions(String[] permissions, ScanAction onPermissionsGrantedCallback) {
        permissionCallback = onPermissionsGrantedCallback;

        boolean hasPermissions = true;
        int i = 0;
        // Walks the permissions in order and stops at the first one not granted; once i reaches
        // the array length the loop leaves through the break.
        do {
            if (i < permissions.length) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            } else {
                break;
            }
        } while (++i != 0);

        if (hasPermissions) {
            permissionCallback.launch();
        } else {
            // The callback's getKind() is the request code, which onRequestPermissionsResult
            // compares to recognise this request.
            ActivityCompat.requestPermissions(this, permissions, onPermissionsGrantedCallback.getKind());
        }
    }

	protected final void showAlert(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		if (message != null) {
			builder.setMessage(message);
		}

		// The OK button uses action 0, so tapping it dismisses the dialog.
		builder.setPositiveButton(getString(R.string.button_ok),
				new DialogButtonListener(0));

		builder.show();
	}

	public final void showCameraDisabledDialog() {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.camera_disabled_title));
		alertDialog.setMessage(getString(R.string.camera_disabled_body));
		alertDialog.setCancelable(false);

		// Actions 1 and 2 have no case in DialogButtonListener, so these buttons run no extra
		// code; setCancelable(false) stops the back key or an outside tap from closing the dialog.
		DialogInterface.OnClickListener dcl = new DialogButtonListener(1);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), dcl);

		dcl = new DialogButtonListener(2);
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), dcl);

		// Set the Icon for the Dialog
		alertDialog.setIcon(android.R.drawable.ic_menu_camera);
		alertDialog.show();
	}

	public final void showPopup(String popupId) {
		startActivity(PopupActivity.createIntent(this, null, popupId));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setContentView must come before ButterKnife.bind, which looks up the views in the
		// inflated layout.
		setContentView(getLayoutResId());
		ButterKnife.bind(this);
		eventBus.register(this);
	}

	protected abstract int getLayoutResId();

	/**
	 * Makes the screen's own toolbar its action bar.
	 */
	protected final void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	/** Receiver for throwable events. */
	@Subscribe
	public void onEvent(SubscriberExceptionEvent throwableEvent) {
		Throwable error = throwableEvent.throwable;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		eventBus.unregister(this);
	}

    @Override
    public final void onLowMemory() {
        ImageCacheHelper.clearCache();
        super.onLowMemory();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Only results whose code matches the stored callback's kind are handled here; all others
        // go to the superclass.
        if (requestCode == permissionCallback.getKind()) {
            boolean allGranted = true;

            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial, so dismiss() runs.
            if (grantResults.length >= 1) {
                for (int i = 0, size = grantResults.length; i < size; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // pass
                    } else {
                        allGranted = false;
                        break;
                    }
                }
            } else {
                allGranted = false;
            }

            if (allGranted) {
                permissionCallback.launch();
            } else {
                permissionCallback.dismiss();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        getSupportActionBar();
        super.onResume();
    }

    @Override
    public final void onTrimMemory(int level) {
        // Only the running-low and running-critical levels clear the image cache; other trim
        // levels just reach the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW)
        {
            ImageCacheHelper.clearCache();
        }
        super.onTrimMemory(level);
    }
}
