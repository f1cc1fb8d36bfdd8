package app.attendees;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.attendees.AttendeeData;

/**
 * Repository for the stored attendees ({@link AttendeeData}, table "attendeedata"), keyed by the
 * "attendeeID" column; the attendee lists query it and bookmarks are written back through it.
 */
public final class BookmarkStore extends app.session.AppUserRepository<AttendeeData> {

	private Dao<AttendeeData, String> dao = null;

	@SuppressWarnings("unchecked")
	public BookmarkStore(Context context) {
		super(context);
		dao = getHelper().getDao(AttendeeData.class);
	}

	@Override
	protected final Dao<AttendeeData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "attendeeID";
	}
}
