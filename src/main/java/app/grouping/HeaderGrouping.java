package app.grouping;

import com.velnevio.mydefaultpname.posters.PosterData;

import app.text.StringProvider;
import app.util.AppHelper;

/**
 * Section header key of a poster list, by kind (PosterSearchActivity picks it from its filter
 * mode): 4 date and start time, 5 and 8 start time, 6 first letter of the presenter's last name,
 * 7 and 11 first letter of the title, 9 first character of the poster number, 10 room.
 */
public class HeaderGrouping implements StringProvider {

	private final int kind;

	public HeaderGrouping(int kind) {
		this.kind = kind;
	}

	private static String firstLetter(String text) {
		return AppHelper.hasText(text) ? text.substring(0, 1).toUpperCase() : "";
	}

	@Override
	public String call(Object item) {
		PosterData poster = (PosterData) item;
		switch (kind) {
			case 4:
				return poster.getDate() + " " + poster.getStartTime();
			case 5:
			case 8:
				return poster.getStartTime();
			case 6:
				return firstLetter(poster.getPosterPresenterLastname());
			case 9:
				return firstLetter(poster.getPosterNumber());
			case 10:
				return poster.getRoom();
			case 7:
			case 11:
			default:
				return firstLetter(poster.getPosterTitleSorting());
		}
	}
}
