package app.calendar;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import app.session.AppUserRepository;

/**
 * Repository for the stored {@link SettingsInfo} row (the user's settings, such as the calendar
 * favourites option), keyed by the generated "id" column.
 */
public final class CalendarOptionSaver extends AppUserRepository<SettingsInfo> {

	private Dao<SettingsInfo, Integer> dao = null;

	@SuppressWarnings("unchecked")
	public CalendarOptionSaver(Context context) {
		super(context);
		dao = getHelper().getDao(SettingsInfo.class);
	}

	@Override
	protected final Dao<SettingsInfo, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
