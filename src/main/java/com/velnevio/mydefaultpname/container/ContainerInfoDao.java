/*
 * Repository for ContainerInfo rows built on AppUserRepository. It supplies that base class with
 * an ORMLite DAO from the helper and with "id" as the id column, which matches the generated id
 * column in ContainerInfo.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import app.session.AppUserRepository;

public final class ContainerInfoDao extends
		AppUserRepository {

	private Dao dao = null;

	public ContainerInfoDao(Context context) {
		super(context);
		dao = getHelper().getDao(ContainerInfo.class);
	}

	public final void loadFirst() throws SQLException {
		QueryBuilder query = dao.queryBuilder();
		dao.queryForFirst(query.prepare());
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
