package com.velnevio.mydefaultpname.galnomex;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import app.items.ConferenceItemBase;
import app.util.AppHelper;

/**
 * A who's-who person as a list row (universal search): the full name as title, position and
 * organization as subhead, the photo as icon, and a bookmark that is stored with the person.
 */
public class WhoViewModel extends ConferenceItemBase {

	static final String PHOTO_BASE_URL = "http://www.photo-uploads.example/Uploads/portal/photos/";

	private final WhoData data;

	public WhoViewModel(WhoData data, Conference conference, int variant) {
		super(variant, conference);
		this.data = data;
	}

	public WhoData getData() {
		return data;
	}

	@Override
	public String getTitle() {
		StringBuilder name = new StringBuilder();
		for (String part : new String[] {data.getWhoFN(), data.getWhoMI(), data.getWhoLN(), data.getWhoSU()}) {
			if (AppHelper.hasText(part)) {
				if (name.length() > 0) {
					name.append(' ');
				}
				name.append(part);
			}
		}
		if (AppHelper.hasText(data.getWhoCR())) {
			name.append(", ").append(data.getWhoCR());
		}
		return name.toString();
	}

	@Override
	public boolean hasSubhead() {
		return AppHelper.hasText(getSubhead());
	}

	@Override
	public String getSubhead() {
		if (AppHelper.hasText(data.getWhoPO()) && AppHelper.hasText(data.getWhoORG())) {
			return data.getWhoPO() + ", " + data.getWhoORG();
		}
		return AppHelper.hasText(data.getWhoPO()) ? data.getWhoPO()
				: (AppHelper.hasText(data.getWhoORG()) ? data.getWhoORG() : "");
	}

	@Override
	public boolean hasIcon() {
		return AppHelper.hasText(data.getWhoPhoto());
	}

	@Override
	public String getIconUrl() {
		return hasIcon() ? PHOTO_BASE_URL + data.getWhoPhoto() : null;
	}

	@Override
	public boolean isBookmarkable() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return data.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		data.setBookmarked(data.isBookmarked() ? "0" : "1");
		new WhoManager(EventScribeApplication.getInstance(), conference).update(data);
	}
}
