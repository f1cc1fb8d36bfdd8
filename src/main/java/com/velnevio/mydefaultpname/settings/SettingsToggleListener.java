/*
 * Flips one settings switch per mode, on a click or a check change. It keeps the row's checked
 * flag and the stored value in step, then saves settings and account details every time. Modes 2
 * to 4 change the shared account details, modes 5 and 6 change the activity's settings info, and
 * any other mode changes nothing but still saves.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;

import app.util.AppHelper;

public final class SettingsToggleListener implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	private int mode;

	public SettingsToggleListener(SettingsActivity settingsactivity, int i) {
		activity = settingsactivity;
		mode = i;
	}

    @Override
    public void onClick(View view) {
        SettingsActivity settingsactivity = activity;
        switch (mode) {
            default:
            	break;
            case 2:
            	// For the share toggle, the row flips first. The new share flag is the opposite of
            	// the account's current one and is written to the matching app user row, if one
            	// exists, and to the account.
            	settingsactivity.shareInfoItem.checked = !settingsactivity.shareInfoItem.checked;
                AppUserRepository appuserrepository = new AppUserRepository(settingsactivity.getApplicationContext());
                AppUser appuser = (AppUser)appuserrepository.findById(EventScribeApplication.getAccountDetails().getAccountID());
                if (AppHelper.isTrueValue(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
                    if (appuser != null) {
                        appuser.setShareStatus("0");
                        appuserrepository.save(appuser);
                    }
                    EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
                } else {
                    if (appuser != null) {
                        appuser.setShareStatus("1");
                        appuserrepository.save(appuser);
                    }
                    EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
                }
                // The posted flag is cleared so the account no longer counts the share profile as
                // posted, and then the activity refreshes its event data.
                EventScribeApplication.getAccountDetails().setShareProfilePosted(false);
                SettingsActivity.refreshEventData(settingsactivity);
                break;
            case 3:
            	settingsactivity.saveAudioItem.checked ^= true;
                EventScribeApplication.getAccountDetails().setSaveAudioFiles(!EventScribeApplication.getAccountDetails().isSaveAudioFiles());
                break;
            case 4:
            	settingsactivity.autoPlayItem.checked ^= true;
                EventScribeApplication.getAccountDetails().setAutoPlayAudio(!EventScribeApplication.getAccountDetails().isAutoPlayAudio());
                break;
            case 5:
            	settingsactivity.hdSlidesItem.checked ^= true;
                settingsactivity.settingsInfo.setRetinaSlidesWhenAvailable(!settingsactivity.settingsInfo.isRetinaSlidesWhenAvailable());
                // Records that the option has been set, in addition to storing its value.
                settingsactivity.settingsInfo.setRetinaSlidesOptionSet(true);
                break;
            case 6:
            	settingsactivity.cellLargeFilesItem.checked ^= true;
                settingsactivity.settingsInfo.setWifiOnly(!settingsactivity.settingsInfo.isWifiOnly());
                settingsactivity.settingsInfo.setWifiDownloadSet(true);
                break;
        }
        
        // These three saves run after every click, including clicks for modes that have no branch.
        settingsactivity.calendarOptionSaver.save(settingsactivity.settingsInfo);
        EventScribeApplication.setSettingsInfo(settingsactivity.settingsInfo);
        settingsactivity.accountPrefs.save(EventScribeApplication.getAccountDetails());
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // A check change is routed through onClick, so the value is inverted from the stored state
        // rather than taken from the flag argument.
        onClick(compoundbutton);
    }

}
