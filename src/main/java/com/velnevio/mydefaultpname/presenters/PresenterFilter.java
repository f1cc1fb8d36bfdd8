package com.velnevio.mydefaultpname.presenters;

import java.util.ArrayList;
import java.util.List;

import app.table.DefaultBannerController;

/**
 * The text filter of presenter lists: keeps the presenters whose name, position or organization
 * contains the typed text, ignoring case (all of them when nothing is typed). For a boost speaker
 * account the VIP notes are searched too, as only those accounts are shown them.
 */
public final class PresenterFilter {

	private final boolean boostSpeaker;

	public PresenterFilter(boolean boostSpeaker) {
		this.boostSpeaker = boostSpeaker;
	}

	/** The filter of a list screen; the text is given again to its filter(list, text). */
	public DefaultBannerController getFilter(CharSequence query) {
		final boolean searchVipNotes = boostSpeaker;
		return new DefaultBannerController(21) {
			@Override
			public List filter(List items, CharSequence constraint) {
				if (items == null || constraint == null || constraint.toString().trim().length() == 0) {
					return items;
				}
				String text = constraint.toString().trim().toLowerCase();
				List result = new ArrayList();
				for (Object item : items) {
					PresenterData presenter = (PresenterData) item;
					if (contains(presenter.getFulln(), text) || contains(presenter.getFulln2(), text)
							|| contains(presenter.getPos(), text) || contains(presenter.getOrg(), text)
							|| (searchVipNotes && contains(presenter.getVipNotes(), text))) {
						result.add(item);
					}
				}
				return result;
			}
		};
	}

	private static boolean contains(String value, String text) {
		return value != null && value.toLowerCase().contains(text);
	}
}
