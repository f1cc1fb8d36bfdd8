/*
 * List item that adapts a MoreInfoElement to the conference item base. Title, text, type and
 * colors come from the element, and expansion state is read and flipped on the element itself. The
 * session-oriented members return empty strings, false or null. Each color goes through
 * AppHelper.parseColorOr with a fixed fallback color int.
 */
package app.ui;

import app.util.AppHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.InfoElementTypes;
import com.velnevio.mydefaultpname.config.MoreInfoElement;

import app.items.ConferenceItemBase;
import app.lead2.LeadListItem;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;

public final class InfoElementItem extends ConferenceItemBase {
	private MoreInfoElement element;

	public InfoElementItem(MoreInfoElement element, Conference conference, int sessionCount) {
		// The base takes sessionCount first and conference second, the reverse of this
		// constructor's order.
		super(sessionCount, conference);
		this.element = element;
	}

	public int getBackgroundColor() {
		// -16777216 is 0xFF000000, opaque black, the fallback for the background.
		return AppHelper.parseColorOr(-16777216, this.element.getBackGroundColor());
	}

	public MoreInfoElement getMoreInfoElement() {
		return this.element;
	}

	public String getText() {
		return this.element.getText();
	}

	public int getForegroundColor() {
		// -1 is 0xFFFFFFFF, opaque white, the fallback for the foreground.
		return AppHelper.parseColorOr(-1, this.element.getForegroundColor());
	}

	public int getBucketBackgroundColor() {
		return AppHelper.parseColorOr(-1, this.element.getBucketBackgroundColor());
	}

	public int getBucketForegroundColor() {
		return AppHelper.parseColorOr(-16777216, this.element.getBucketForegroundColor());
	}

	public InfoElementTypes getInfoElementType() {
		return this.element.getInfoElementType();
	}

	@Override
	public String getTitle() {
		return this.element.getTitle();
	}

	public boolean isExpanded() {
		return this.element.isExpanded();
	}

	/**
	 * The flag lives on the element, so every item wrapping the same MoreInfoElement sees the
	 * flip.
	 */
	public void toggleExpanded() {
		if (this.element.isExpanded()) {
			this.element.setExpanded(false);
		} else {
			this.element.setExpanded(true);
		}
	}

	/**
	 * Info elements carry no schedule. Time, subhead, location, date and category give empty
	 * strings rather than null, while thumbnail, description and icon URL give null.
	 */
	@Override
	public String getTimeText() {
		return "";
	}

	@Override
	public String getSubhead() {
		return "";
	}

	@Override
	public String getLocation() {
		return "";
	}

	@Override
	public String getLabel(int i) {
		return super.getLabel(i);
	}

	@Override
	public boolean isBookmarked() {
		return false;
	}

	@Override
	public String getDateText() {
		return "";
	}

	@Override
	public boolean hasVideo() {
		return false;
	}

	@Override
	public boolean isLive() {
		return false;
	}

	@Override
	public boolean showsAbstract() {
		return (Object) this instanceof PresentationListItem;
	}

	@Override
	public boolean isPresentation() {
		return (Object) this instanceof PresentationListItem;
	}

	@Override
	public boolean isLead() {
		return (Object) this instanceof LeadListItem;
	}

	@Override
	public boolean showsPresenter() {
		return (Object) this instanceof PresentationListItem;
	}

	@Override
	public String getCategory() {
		return "";
	}

	@Override
	public int getIconVisibility() {
		// 8 is View.GONE, so the icon takes no layout space.
		return 8;
	}

	@Override
	public void onBookmarkClicked() {

	}

	@Override
	public void onItemClicked() {
	}

	@Override
	public String getThumbnailUrl() {
		return null;
	}

	@Override
	public CharSequence getDescription() {
		return null;
	}

	@Override
	public boolean hasSlides() {
		return false;
	}

	@Override
	public boolean hasNotes() {
		return false;
	}

	@Override
	public String getIconUrl() {
		return null;
	}

	@Override
	public String getDisplayFlag() {
		return "yes";
	}

}
