package filterfactory;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.conference.Conference;

import app.browse.AccountRecord;
import attendee.list.AttendeeList;
import attendee.list.FilterableAttendeeList;
import searchfactory.SearchListFactory;

/**
 * Makes the lists of the app users screen (AppUserSearchActivity) for its footer tags: "0" the
 * app users by name; "4" their cities, "1" countries, "8" organizations and any other tag their
 * states, each value opening the app users of that value. Every list is of the conference's
 * event and limited to bookmarked users on the favorites screen.
 */
public final class FilterFactory implements SearchListFactory {

	private final Conference conference;
	private final boolean favoritesOnly;
	private final BoostRoleChecker userAccount;

	public FilterFactory(Conference conference, boolean favoritesOnly, BoostRoleChecker userAccount) {
		this.conference = conference;
		this.favoritesOnly = favoritesOnly;
		this.userAccount = userAccount;
	}

	@Override
	public AccountRecord create(String tag) {
		AttendeeList list;
		switch (tag) {
			case "0":
				list = new AttendeeList(this, conference, favoritesOnly, userAccount);
				break;
			case "4":
				list = new FilterableAttendeeList(this, conference, favoritesOnly, userAccount, 0);
				break;
			case "1":
				list = new FilterableAttendeeList(this, conference, favoritesOnly, userAccount, 1);
				break;
			case "8":
				list = new FilterableAttendeeList(this, conference, favoritesOnly, userAccount, 2);
				break;
			default:
				list = new FilterableAttendeeList(this, conference, favoritesOnly, userAccount, 3);
				break;
		}
		list.setAppEventId(conference.getEventId());
		return list;
	}
}
