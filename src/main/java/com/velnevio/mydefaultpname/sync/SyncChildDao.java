/*
 * Repository that picks its ORMLite DAO once, in the constructor, from a numeric type. Type 1
 * gives the SyncParam DAO and any other value gives the SyncFile DAO. getDao then returns that
 * same DAO in both branches.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import app.session.AppUserRepository;

import com.j256.ormlite.dao.Dao;

/**
 * DAO for accessing {@link SyncParam} (type 1) or {@link SyncFile} (any other type).
 */
public final class SyncChildDao extends AppUserRepository {

	public final int type;
	private Dao dao = null;

	public SyncChildDao(final Context context, int type) {
		super(context);
		this.type = type;
		switch(type){
			case 1:
				dao = null;
				dao = getHelper().getDao(SyncParam.class);
				break;
			default:
				dao = null;
				dao = getHelper().getDao(SyncFile.class);
				break;
		}		
	}

	@Override
	protected final Dao getDao() {
		switch(type){
			case 1:
				return dao;
			default:
				return dao;
		}		
	}

	@Override
	protected final String getIdColumnName() {
		// No id column name is supplied; SyncParam declares no id field.
		return null;
	}

}
