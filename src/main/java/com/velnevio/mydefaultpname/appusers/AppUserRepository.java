package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

/**
 * Repository for the stored {@link AppUser} rows (attendees who use the app), keyed by the
 * "accountID" column.
 */
public final class AppUserRepository extends app.session.AppUserRepository<AppUser> {

	private Dao<AppUser, String> dao = null;

	@SuppressWarnings("unchecked")
	public AppUserRepository(Context context) {
		super(context);
		dao = getHelper().getDao(AppUser.class);
	}

	@Override
	protected final Dao<AppUser, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "accountID";
	}
}
