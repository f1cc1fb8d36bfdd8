package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.session.AppUserRepository;

/**
 * Repository for NewsData rows keyed by "id".
 */
public final class NewsDao extends AppUserRepository<NewsData> {
	private Dao<NewsData, String> dao = null;

	public NewsDao(Context context) {
		super(context);
		dao = getHelper().getDao(NewsData.class);
	}

	@Override
	protected final Dao<NewsData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
