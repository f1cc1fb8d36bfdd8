/*
 * Supplies the AppUserRepository base with the ORMLite DAO for BackgroundLog rows and with "id" as
 * the key column name; the DAO is fetched once from the helper in the constructor.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Dao for basic database functions of the BackgroundLog table
 *         
 */
public final class BackgroundLogDao extends AppUserRepository {

	private Dao<BackgroundLog, Integer> dao = null;

	public BackgroundLogDao(Context context){
		super(context);
		dao = getHelper().getDao(BackgroundLog.class);
	}	
	
	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	@Override
	protected final Dao<BackgroundLog, Integer> getDao() {
		return dao;
	}
}
