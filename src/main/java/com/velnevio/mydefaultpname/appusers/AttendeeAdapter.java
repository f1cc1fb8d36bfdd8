package com.velnevio.mydefaultpname.appusers;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import adapters.AttendeeRowAdapter;
import app.items.ConferenceItemBase;
import bookmarks.ListItem;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;

/**
 * The list of app users on the app users screen: sections by the first letter of the last name,
 * each user shown as an app-user list row with the user's photo when the event shows app user
 * photos.
 */
public final class AttendeeAdapter extends AttendeeRowAdapter {

	/** The list-item flag that shows the person's photo. */
	private static final int SHOW_PHOTO = 33554432;

	public AttendeeAdapter(BaseSearchActivity activity, List users, ImageConfig imageConfig,
			Conference conference) {
		super(activity, R.layout.universal_app_user_row, users, new AppUserRows(conference),
				ImageCacheRegistry.getOrCreate(0), imageConfig);
	}

	/** Wraps each AppUser in its list row. */
	private static final class AppUserRows extends ConferenceItemBase {
		AppUserRows(Conference conference) {
			super("1".equals(conference.getConfig().getAppUserImageFlag()) ? SHOW_PHOTO : 0, conference);
		}

		@Override
		public ConferenceItemBase createItem(Object item) {
			return new ListItem(item, conference, flags, ListItem.Type.ALBUMS);
		}
	}
}
