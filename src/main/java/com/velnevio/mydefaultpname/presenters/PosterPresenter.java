package com.velnevio.mydefaultpname.presenters;

import android.view.View;

import app.model.Presenter;
import app.util.AppHelper;

/**
 * One poster presenter as a row of a presenter list: the name ("Last, First") as title, the
 * organization as subhead, the photo as icon and the presenter's bookmark.
 */
public class PosterPresenter implements Presenter {

	private final PosterPresenterData presenter;

	public PosterPresenter(PosterPresenterData presenter) {
		this.presenter = presenter;
	}

	public PosterPresenterData getPresenter() {
		return presenter;
	}

	/**
	 * The harvester id of the presenter, which opens its details screen.
	 */
	public String getId() {
		return presenter.getHarvesterId();
	}

	@Override
	public String getTitle(int maxLength) {
		String name = presenter.getLn();
		if (AppHelper.hasText(presenter.getFn())) {
			name = name + ", " + presenter.getFn();
		}
		return cut(name, maxLength);
	}

	@Override
	public boolean hasSubhead(int maxLength) {
		return AppHelper.hasText(presenter.getOrg());
	}

	@Override
	public String getSubhead(int maxLength) {
		return cut(presenter.getOrg(), maxLength);
	}

	@Override
	public boolean hasIcon() {
		return AppHelper.hasText(presenter.getPhoto());
	}

	/**
	 * The photo's address: the presenter's photo URL followed by the file name.
	 */
	@Override
	public String getIconURL() {
		return presenter.getPhotoUrl() + presenter.getPhoto();
	}

	@Override
	public int getIconVisibility() {
		return hasIcon() ? View.VISIBLE : View.GONE;
	}

	@Override
	public boolean hasFilesize() {
		return false;
	}

	@Override
	public String getFilesize() {
		return "";
	}

	@Override
	public boolean hasTimestamp() {
		return false;
	}

	@Override
	public String getTimestamp() {
		return "";
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	/**
	 * Saves the new bookmark state and queues it for sync.
	 */
	@Override
	public void toggleBookmark(boolean bookmarked) {
		presenter.toggleBookmark(bookmarked);
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	@Override
	public boolean continuable() {
		return true;
	}

	/**
	 * The first letter of the last name, or an empty string when there is no last name.
	 */
	@Override
	public String getHeader(int kind) {
		String lastName = presenter.getLn();
		if (!AppHelper.hasText(lastName)) {
			return "";
		}
		return lastName.substring(0, 1);
	}

	private static String cut(String text, int maxLength) {
		if (text == null) {
			return "";
		}
		if (maxLength > 0 && text.length() > maxLength) {
			return text.substring(0, maxLength);
		}
		return text;
	}
}
