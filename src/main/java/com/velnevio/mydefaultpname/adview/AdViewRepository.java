/*
 * Supplies AppUserRepository with the ORMLite DAO for AdView rows and names "id" as their id
 * column. The DAO is fetched once in the constructor from the application's DatabaseHelper.
 */
package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;

/**
 * Repository for {@link AdView}.
 */
public final class AdViewRepository extends AppUserRepository {

	/** Used for saving and retrieving {@link AdView}. */
	private Dao dao = null;

	public AdViewRepository(EventScribeApplication application) {
		super(application);
		dao = DatabaseHelper.getHelper(application).getDao(AdView.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

}
