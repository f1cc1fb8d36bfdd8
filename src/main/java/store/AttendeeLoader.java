package store;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;

import app.items.ConferenceItemBase;
import bookmarks.ListItem;

/**
 * Makes the list row of an attendee: wraps each {@link AttendeeData} in an attendee ListItem with
 * this loader's display flags (for example the flag that shows the attendee's organization).
 */
public final class AttendeeLoader extends ConferenceItemBase {

	public AttendeeLoader(int flags, Conference conference) {
		super(flags, conference);
	}

	@Override
	public final ConferenceItemBase createItem(Object item) {
		return new ListItem(item, conference, flags, ListItem.Type.ATTENDEES);
	}
}
