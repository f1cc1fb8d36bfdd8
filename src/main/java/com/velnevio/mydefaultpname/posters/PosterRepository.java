package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.ReportingData;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Poster repository backed by the shared database helper, keyed by the "posterID" column.
 */
public class PosterRepository extends AppUserRepository<PosterData> {

	private static final String TAG = "PosterRepository";

	private final Dao<PosterData, String> dao;

	@SuppressWarnings("unchecked")
	public PosterRepository(Context context) {
		super(context);
		dao = getHelper().getDao(PosterData.class);
	}

	@Override
	protected Dao<PosterData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "posterID";
	}

	/**
	 * The first poster matching the state, or null.
	 */
	public PosterData find(SessionState state) {
		return findFirst(state);
	}

	/**
	 * The first poster matching the state, or null.
	 */
	public PosterData findPoster(SessionState state) {
		return findFirst(state);
	}

	public List<PosterData> findPosters(SessionState state) {
		return query(state);
	}

	public List<PosterData> queryPosters(SessionState state) {
		return query(state);
	}

	/**
	 * The posters matching the state; the same rows as {@link #query(SessionState)}.
	 */
	public List<PosterData> rawQuery(SessionState state) {
		return query(state);
	}

	/**
	 * The posters whose columns equal every value of the map (column name to value); the values
	 * are bound as parameters. An empty list when the query fails.
	 */
	public List<PosterData> findPosters(Map<String, ?> fields) {
		try {
			return dao.queryForFieldValuesArgs(new HashMap<String, Object>(fields));
		} catch (SQLException e) {
			Log.e(TAG, "findPosters failed", e);
			return new ArrayList<PosterData>();
		}
	}

	/**
	 * Every stored poster, of every event.
	 */
	public List<PosterData> findAllPosters() {
		try {
			return dao.queryForAll();
		} catch (SQLException e) {
			Log.e(TAG, "findAllPosters failed", e);
			return new ArrayList<PosterData>();
		}
	}

	public void savePoster(PosterData poster) {
		save(poster);
	}

	/**
	 * The posters matching the filter (column name to value) that have been opened, that is
	 * whose id is the data id of a stored "PosterViewsData" report.
	 */
	public List<PosterData> findViewedPosters(Map<String, ?> filter) {
		try {
			@SuppressWarnings("unchecked")
			Dao<ReportingData, Integer> reportDao = getHelper().getDao(ReportingData.class);
			QueryBuilder<ReportingData, Integer> views = reportDao.queryBuilder();
			views.selectColumns("dataId");
			views.where().eq("dataType", new SelectArg(ReportingData.POSTER_VIEWS_DATA_TYPE));

			QueryBuilder<PosterData, String> builder = dao.queryBuilder();
			Where<PosterData, String> where = builder.where();
			where.in("posterID", views);
			for (Map.Entry<String, ?> entry : filter.entrySet()) {
				where.and().eq(entry.getKey(), new SelectArg(entry.getValue()));
			}
			return builder.query();
		} catch (SQLException e) {
			Log.e(TAG, "findViewedPosters failed", e);
			return new ArrayList<PosterData>();
		}
	}

	/**
	 * The distinct values of one poster column for the conference's event, in order. A build
	 * code filter ("code1@@@code2") keeps only posters with one of those codes.
	 */
	public List<String> getFieldValues(Conference conference, String field, String buildCodeFilter) {
		List<String> values = new ArrayList<String>();
		try {
			QueryBuilder<PosterData, String> builder = dao.queryBuilder();
			String column = "`" + field.replace("`", "``") + "`";
			builder.selectRaw(column);
			builder.distinct();
			Where<PosterData, String> where = builder.where();
			where.eq("appEventID", new SelectArg(conference.getEventId()));
			// A raw query binds no SelectArg itself: their values go to queryRaw, in their order.
			List<String> bound = new ArrayList<String>();
			bound.add(conference.getEventId());
			if (AppHelper.hasText(buildCodeFilter)) {
				String[] codes = buildCodeFilter.split("@@@");
				Object[] args = new Object[codes.length];
				for (int i = 0; i < codes.length; i++) {
					args[i] = new SelectArg(codes[i]);
					bound.add(codes[i]);
				}
				where.and().in("buildCodeFilter", args);
			}
			builder.orderByRaw(column);
			for (String[] row : dao.queryRaw(builder.prepareStatementString(), bound.toArray(new String[0])).getResults()) {
				values.add(row[0]);
			}
		} catch (SQLException e) {
			Log.e(TAG, "getFieldValues failed", e);
		}
		return values;
	}

	/**
	 * The posters of one speaker, as chosen by the state.
	 */
	public List<PosterData> loadSpeakers(SessionState state) {
		return query(state);
	}
}
