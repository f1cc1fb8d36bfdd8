package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Repository for the stored {@link AccountDetails} rows, keyed by the generated "id" column.
 */
public final class AccountPrefs extends AppUserRepository<AccountDetails> {

	private Dao<AccountDetails, Integer> dao = null;

	public AccountPrefs(Context context) {
		super(context);
		dao = getHelper().getAccountDetailsDao();
	}

	@Override
	protected final Dao<AccountDetails, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
