package com.velnevio.mydefaultpname.reporting;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.AppUserRepository;

/**
 * Local store of usage reports, keyed by the generated "id" column: type 0 holds the reports
 * ({@link ReportingData}) waiting to be sent, any other type the time spent on screens
 * ({@link TimeSaver}).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReportingClient extends AppUserRepository {

	private static final String TAG = "ReportingClient";

	private Dao dao = null;

	/**
	 * @param type 0 selects the reporting data entries, 1 the time saver entries
	 */
	public ReportingClient(Context context, int type) {
		super(context);
		dao = getHelper().getDao(type == 0 ? ReportingData.class : TimeSaver.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	/**
	 * The rows of one event (column appEventID).
	 */
	public final List getByEventId(String eventId) {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("appEventID", eventId);
		return findByFields(fields);
	}

	/**
	 * Returns the rows whose columns equal every value of the map (column name to value); the
	 * values are bound as parameters. An empty list when the query fails.
	 */
	public final List findByFields(Map<String, Object> fields) {
		try {
			return dao.queryForFieldValuesArgs(fields);
		} catch (SQLException e) {
			Log.e(TAG, "findByFields failed", e);
			return new ArrayList();
		}
	}
}
