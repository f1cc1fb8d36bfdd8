package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import app.session.SessionState;
import app.util.AppHelper;

/**
 * The stored presenters of one conference. The presenters of a presentation are found through
 * its schedule rows (ScheduleData), in the schedule's presenter order.
 */
public class PresenterDataStore extends AppUserRepository<PresenterData> {

	private static final String TAG = "PresenterDataStore";

	private final Dao<PresenterData, String> dao;

	private final Conference conference;

	@SuppressWarnings("unchecked")
	public PresenterDataStore(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		this.dao = getHelper().getDao(PresenterData.class);
	}

	@Override
	protected Dao<PresenterData, ?> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "presenterID";
	}

	/**
	 * The presenter with this id wrapped for the conference, or null when none is stored.
	 */
	public Presenter getPresenterById(String presenterId) {
		PresenterData data = findById(presenterId);
		if (data == null) {
			return null;
		}
		return new Presenter(data, conference);
	}

	/**
	 * Stores the presenter's data as it is now.
	 */
	public void savePresenter(Presenter presenter) {
		save(presenter.getPresenterData());
	}

	/**
	 * The presenters of the presentation, one entry each, wrapped for the bio pages.
	 */
	public SpeakerRepository getByPresentation(String presentationId) {
		SpeakerRepository speakers = new SpeakerRepository();
		for (PresenterData data : findForPresentation(presentationId,
				conference.getAccount().getAppClientID(), conference.getAccount().getAppEventID())) {
			speakers.add(new Presenter(data, conference));
		}
		return speakers;
	}

	/**
	 * The presenters of the presentation for the account's event, in schedule order.
	 */
	public ArrayList<PresenterData> getPresenters(Context context, DatabaseHelper helper,
			AccountDetails account, Presentation presentation) {
		return findForPresentation(presentation.getId(), account.getAppClientID(), account.getAppEventID());
	}

	/**
	 * The presenters of the presentation with their roles, and a map from presenter id to the
	 * handout PDF of each schedule row that has one.
	 */
	public PresentersWithPdf getPresentersWithPdf(String presentationId, String clientId, String eventId) {
		ArrayList<PresenterData> presenters = findForPresentation(presentationId, clientId, eventId);
		Map<String, Object> pdfs = new HashMap<String, Object>();

		List<String[]> rows = rawQuery(
				"select SchedulePresenterID, scheduleRole, pdfToken, pdfUrl from ScheduleData"
						+ " where SchedulePresentationID = ?",
				presentationId);
		for (String[] row : rows) {
			for (PresenterData presenter : presenters) {
				if (presenter.getId() != null && presenter.getId().equals(row[0])) {
					presenter.setRole(row[1]);
				}
			}
			if (AppHelper.hasText(row[3])) {
				pdfs.put(row[0], new SchedulePdf(row[2], row[3]));
			}
		}
		return new PresentersWithPdf(presenters, pdfs);
	}

	/**
	 * The presentation whose harvester id is given, in this conference's event, or null.
	 */
	@SuppressWarnings("unchecked")
	public PresentationData getPresentationData(Context context, String harvId) {
		try {
			Dao<PresentationData, String> presentationDao =
					DatabaseHelper.getHelper(context).getDao(PresentationData.class);
			QueryBuilder<PresentationData, String> builder = presentationDao.queryBuilder();
			builder.where().eq("harvPresID", new SelectArg(harvId))
					.and().eq("appEventID", new SelectArg(conference.getEventId()));
			return presentationDao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "getPresentationData failed", e);
			return null;
		}
	}

	/**
	 * The distinct non-empty states of the presenters matching the state, sorted.
	 */
	public ArrayList<String> queryStates(SessionState state) {
		return queryValues(state, "state");
	}

	public ArrayList<String> queryCountries(SessionState state) {
		return queryValues(state, "country");
	}

	public ArrayList<String> queryCities(SessionState state) {
		return queryValues(state, "city");
	}

	public ArrayList<String> queryOrganizations(SessionState state) {
		return queryValues(state, "presenterOrganization");
	}

	public ArrayList<String> queryCredentials(SessionState state) {
		return queryValues(state, "presenterCredentials");
	}

	private ArrayList<String> queryValues(SessionState state, String column) {
		ArrayList<String> values = new ArrayList<String>();
		try {
			QueryBuilder<PresenterData, ?> builder = buildQuery(state);
			builder.selectColumns(column).distinct();
			builder.orderByRaw("`" + column + "` COLLATE NOCASE");
			for (PresenterData presenter : dao.query(builder.prepare())) {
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

	private static String valueOf(PresenterData presenter, String column) {
		if ("state".equals(column)) {
			return presenter.getState();
		} else if ("country".equals(column)) {
			return presenter.getCountry();
		} else if ("city".equals(column)) {
			return presenter.getCity();
		} else if ("presenterOrganization".equals(column)) {
			return presenter.getOrg();
		}
		return presenter.getCred();
	}

	/**
	 * The presenters scheduled in the presentation, in the schedule's presenter order, then by
	 * last name; a presenter scheduled twice is listed once.
	 */
	private ArrayList<PresenterData> findForPresentation(String presentationId, String clientId, String eventId) {
		ArrayList<PresenterData> presenters = new ArrayList<PresenterData>();
		List<String[]> rows = rawQuery(
				"select ScheduleData.SchedulePresenterID from ScheduleData, PresenterData"
						+ " where ScheduleData.SchedulePresentationID = ?"
						+ " and ScheduleData.SchedulePresenterID = PresenterData.PresenterID"
						+ " and PresenterData.appEventID = ? and PresenterData.appClientID = ?"
						+ " order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER),"
						+ " PresenterData.presenterLastName",
				presentationId, eventId, clientId);
		LinkedHashSet<String> ids = new LinkedHashSet<String>();
		for (String[] row : rows) {
			ids.add(row[0]);
		}
		for (String id : ids) {
			PresenterData presenter = findById(id);
			if (presenter != null) {
				presenters.add(presenter);
			}
		}
		return presenters;
	}
}
