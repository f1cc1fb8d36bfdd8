package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Repository for the stored {@link ConfigInfo} rows, keyed by the generated "id" column; a config
 * is looked up by its appEventID and appClientID labels.
 */
public final class ConfigDbAdapter extends AppUserRepository<ConfigInfo> {

	private Dao<ConfigInfo, Integer> dao = null;

	@SuppressWarnings("unchecked")
	public ConfigDbAdapter(Context context) {
		super(context);
		dao = getHelper().getDao(ConfigInfo.class);
	}

	@Override
	protected final Dao<ConfigInfo, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
