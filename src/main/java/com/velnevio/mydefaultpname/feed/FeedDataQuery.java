package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

/**
 * Repository for the stored activity-feed posts ({@link FeedData}, table "feeddata"), keyed by the
 * "guid" column.
 */
public final class FeedDataQuery extends app.session.AppUserRepository<FeedData> {

	private Dao<FeedData, String> dao = null;

	@SuppressWarnings("unchecked")
	public FeedDataQuery(Context context) {
		super(context);
		dao = getHelper().getDao(FeedData.class);
	}

	@Override
	protected final Dao<FeedData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "guid";
	}
}
