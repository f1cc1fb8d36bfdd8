package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import com.velnevio.mydefaultpname.conference.Conference;

import java.sql.SQLException;
import java.util.ArrayList;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

/**
 * The stored poster presenters (PosterPresenterData), keyed by their harvester id.
 */
public class PosterPresenterLoader extends AppUserRepository<PosterPresenterData> {

	private static final String TAG = "PosterPresenterLoader";

	/**
	 * The columns a free-text presenter search looks in.
	 */
	private static final String[] SEARCH_COLUMNS = {
			"presenterFirstName",
			"presenterLastName",
			"presenterFullName",
			"presenterOrganization",
			"presenterPosition",
			"city",
			"state",
			"country",
	};

	private final Dao<PosterPresenterData, String> dao;

	private final Conference conference;

	@SuppressWarnings("unchecked")
	public PosterPresenterLoader(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		this.dao = getHelper().getDao(PosterPresenterData.class);
	}

	@Override
	protected Dao<PosterPresenterData, ?> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "harvesterId";
	}

	public static String[] getSearchColumns() {
		return SEARCH_COLUMNS;
	}

	/**
	 * Stores every presenter of the list, inserting new ones and updating the others; a null list
	 * stores nothing.
	 */
	public static void saveAll(Iterable<?> list, PosterPresenterLoader loader) throws SQLException {
		if (list != null) {
			for (Object presenter : list) {
				loader.dao.createOrUpdate((PosterPresenterData) presenter);
			}
		}
	}

	/**
	 * The presenter of this conference's event whose harvester id is the schedule's SID, or null.
	 */
	public PosterPresenterData findBySid(String harvestSID) {
		try {
			QueryBuilder<PosterPresenterData, String> builder = dao.queryBuilder();
			builder.where().eq("harvesterId", new SelectArg(harvestSID))
					.and().eq("appEventID", new SelectArg(conference.getEventId()));
			return dao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "findBySid failed", e);
			return null;
		}
	}

	/**
	 * The presenters matching the state, as list rows.
	 */
	public PresenterList findPresenters(SessionState state) {
		PresenterList presenters = new PresenterList();
		for (PosterPresenterData data : query(state)) {
			presenters.add(new PosterPresenter(data));
		}
		return presenters;
	}

	/**
	 * The distinct non-empty cities of the presenters matching the state, sorted.
	 */
	public ArrayList<String> getCities(SessionState state) {
		return queryValues(state, "city");
	}

	public ArrayList<String> getCountries(SessionState state) {
		return queryValues(state, "country");
	}

	public ArrayList<String> getOrganizations(SessionState state) {
		return queryValues(state, "presenterOrganization");
	}

	public ArrayList<String> getStates(SessionState state) {
		return queryValues(state, "state");
	}

	private ArrayList<String> queryValues(SessionState state, String column) {
		ArrayList<String> values = new ArrayList<String>();
		try {
			QueryBuilder<PosterPresenterData, ?> builder = buildQuery(state);
			builder.selectColumns(column).distinct();
			builder.orderByRaw("`" + column + "` COLLATE NOCASE");
			for (PosterPresenterData presenter : builder.query()) {
				String value = valueOf(presenter, column);
				if (AppHelper.hasText(value) && !values.contains(value)) {
					values.add(value);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, "queryValues failed", e);
		}
		return values;
	}

	private static String valueOf(PosterPresenterData presenter, String column) {
		if ("city".equals(column)) {
			return presenter.getCity();
		} else if ("country".equals(column)) {
			return presenter.getCountry();
		} else if ("state".equals(column)) {
			return presenter.getState();
		}
		return presenter.getOrg();
	}
}
