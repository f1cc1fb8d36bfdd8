package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.exhibitor.BookmarkToggledEvent;
import app.exhibitor.VisitedToggledEvent;
import app.items.ConferenceItemBase;
import app.navigation.Navigation;
import app.util.AppHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * List row of a booth (kind 0, the item is a {@link BoothData}) or of a booth's staff member
 * (kind 1, the item is a {@link BoothStaffItem}). Booth rows show the company, its booth number
 * and logo, and can be bookmarked and marked visited; staff rows show the name, position and
 * organization.
 */
public final class BoothListItem extends ConferenceItemBase {

	private final Object item;
	private final int kind;

	public BoothListItem(Object item, Conference conference, int layoutFlags, int kind) {
		super(layoutFlags, conference);
		this.item = item;
		this.kind = kind;
	}

	@Override
	public String getTitle() {
		if (kind == 1) {
			BoothStaffItem staff = (BoothStaffItem) item;
			return staff.getLastName() + ", " + staff.getFirstName();
		}
		return ((BoothData) item).getCompanyDisplayName(false);
	}

	@Override
	public boolean hasSubhead() {
		if (kind == 1) {
			return AppHelper.hasText(((BoothStaffItem) item).getPosition());
		}
		return AppHelper.hasText(((BoothData) item).getCompanyBoothNumber());
	}

	@Override
	public String getSubhead() {
		if (kind == 1) {
			return ((BoothStaffItem) item).getPosition();
		}
		return "Booth " + ((BoothData) item).getCompanyBoothNumber();
	}

	@Override
	public boolean hasSecondSubhead() {
		return kind == 1 && AppHelper.hasText(((BoothStaffItem) item).getOrganization());
	}

	@Override
	public String getSecondSubhead() {
		if (kind == 1) {
			return ((BoothStaffItem) item).getOrganization();
		}
		return "";
	}

	/**
	 * Flag 67108864 hides booth logos.
	 */
	@Override
	public boolean hasIcon() {
		return kind == 0 && ((BoothData) item).hasLogo() && !hasFlag(67108864);
	}

	/**
	 * With logos shown, a booth without one keeps an empty slot so the names line up.
	 */
	@Override
	public int getIconVisibility() {
		if (kind != 0 || hasFlag(67108864)) {
			return View.GONE;
		}
		return ((BoothData) item).hasLogo() ? View.VISIBLE : View.INVISIBLE;
	}

	@Override
	public String getIconUrl() {
		if (kind == 0) {
			return ((BoothData) item).getBitmapURL();
		}
		return null;
	}

	@Override
	public boolean isBookmarkable() {
		return kind == 0;
	}

	@Override
	public boolean isBookmarked() {
		return kind == 0 && AppHelper.isTrueValue(((BoothData) item).getBookmarked());
	}

	/**
	 * Flips the booth's bookmark, stores it, tells the other screens and queues it for sync.
	 */
	@Override
	public void toggleBookmark() {
		if (kind != 0) {
			return;
		}
		BoothData booth = (BoothData) item;
		if (AppHelper.isTrueValue(booth.getBookmarked())) {
			booth.setBookmarked("0");
		} else {
			booth.setBookmarked("1");
		}
		new BoothDataManager(EventScribeApplication.getInstance()).update(booth);
		EventBus.getDefault().post(new BookmarkToggledEvent(booth));
		queueSync(booth, 0);
	}

	@Override
	public boolean canMarkVisited() {
		return kind == 0;
	}

	@Override
	public boolean isVisited() {
		return kind == 0 && AppHelper.isTrueValue(((BoothData) item).getVisited());
	}

	/**
	 * Flips the booth's visited flag, stores it, tells the other screens and queues it for sync.
	 */
	@Override
	public void toggleVisited() {
		if (kind != 0) {
			return;
		}
		BoothData booth = (BoothData) item;
		if (AppHelper.isTrueValue(booth.getVisited())) {
			booth.setVisited("0");
		} else {
			booth.setVisited("1");
		}
		new BoothDataManager(EventScribeApplication.getInstance()).update(booth);
		EventBus.getDefault().post(new VisitedToggledEvent(booth));
		queueSync(booth, 1);
	}

	/**
	 * List 0 is the bookmarks, 1 the visited booths; event info is reloaded afterwards.
	 */
	private void queueSync(BoothData booth, int list) {
		SyncDataDao syncDataDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncChildDao syncChildDao = new SyncChildDao(EventScribeApplication.getInstance(), 1);
		BoothListBuilder boothListBuilder = new BoothListBuilder(syncDataDao, syncChildDao, conference.getAccount(), list);
		boothListBuilder.submit(booth);
		Navigation.loadEventInfo(EventScribeApplication.getInstance(), conference.getEventId());
	}
}
