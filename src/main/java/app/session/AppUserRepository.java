package app.session;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base repository over one ORMLite DAO. Subclasses supply the DAO and the name of the column that
 * identifies a row; queries are described by a {@link SessionState}:
 * labels are equal-to conditions, codes not-equal, aliases LIKE patterns taken as given, tags
 * "contains" matches joined with OR, lists IN sets, flags columns that must be true, overrides
 * upper bounds (column &lt;= value) and notices lower bounds (column &gt;= value); items and the
 * page token are ORDER BY terms, extras the selected columns, position the row limit and a
 * finished state asks for distinct rows. All values are bound as parameters; a null label or code
 * tests IS NULL or IS NOT NULL.
 */
public abstract class AppUserRepository<T> {

	private static final String TAG = "AppUserRepository";

	private final DatabaseHelper helper;

	/**
	 * Uses the application context, so the application must have been created.
	 */
	public AppUserRepository() {
		this(EventScribeApplication.getInstance());
	}

	public AppUserRepository(Context context) {
		super();
		helper = DatabaseHelper.getHelper(context);
	}

	protected abstract Dao<T, ?> getDao();

	protected abstract String getIdColumnName();

	protected final DatabaseHelper getHelper() {
		return helper;
	}

	/**
	 * Returns the matching rows, or an empty mutable list when the query fails.
	 */
	public List<T> query(SessionState state) {
		try {
			return getDao().query(buildQuery(state).prepare());
		} catch (SQLException e) {
			Log.e(TAG, "query failed", e);
			return new ArrayList<T>();
		}
	}

	/**
	 * Returns the first matching row, or null when none matches or the query fails.
	 */
	public T findFirst(SessionState state) {
		try {
			return getDao().queryForFirst(buildQuery(state).prepare());
		} catch (SQLException e) {
			Log.e(TAG, "findFirst failed", e);
			return null;
		}
	}

	/**
	 * Returns the first row whose id column (see {@link #getIdColumnName()}) holds the value.
	 */
	public T findById(Object id) {
		try {
			QueryBuilder<T, ?> builder = getDao().queryBuilder();
			builder.where().eq(getIdColumnName(), new SelectArg(id));
			return getDao().queryForFirst(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "findById failed", e);
			return null;
		}
	}

	/**
	 * Runs a raw SELECT with its values bound as parameters and returns the rows as strings.
	 */
	public List<String[]> rawQuery(String sql, String... args) {
		try {
			return getDao().queryRaw(sql, args).getResults();
		} catch (SQLException e) {
			Log.e(TAG, "rawQuery failed", e);
			return new ArrayList<String[]>();
		}
	}

	/**
	 * Inserts the row, or updates it when a row with its id exists.
	 */
	public void save(T item) {
		try {
			getDao().createOrUpdate(item);
		} catch (SQLException e) {
			Log.e(TAG, "save failed", e);
		}
	}

	/**
	 * Inserts the row.
	 */
	public void add(T item) {
		try {
			getDao().create(item);
		} catch (SQLException e) {
			Log.e(TAG, "add failed", e);
		}
	}

	/**
	 * Reloads the row from the database before the caller changes it, so the following
	 * {@link #update(Object)} starts from the stored state.
	 */
	public void prepareUpdate(T item) {
		try {
			getDao().refresh(item);
		} catch (SQLException e) {
			Log.e(TAG, "prepareUpdate failed", e);
		}
	}

	public void update(T item) {
		try {
			getDao().update(item);
		} catch (SQLException e) {
			Log.e(TAG, "update failed", e);
		}
	}

	public void delete(T item) {
		try {
			getDao().delete(item);
		} catch (SQLException e) {
			Log.e(TAG, "delete failed", e);
		}
	}

	/**
	 * Deletes every row the state selects; an empty state deletes every row.
	 */
	public void deleteWhere(SessionState state) {
		try {
			getDao().delete(query(state));
		} catch (SQLException e) {
			Log.e(TAG, "delete failed", e);
		}
	}

	/**
	 * Translates the state into an ORMLite query; an empty state selects every row.
	 */
	protected QueryBuilder<T, ?> buildQuery(SessionState state) throws SQLException {
		QueryBuilder<T, ?> builder = getDao().queryBuilder();
		if (state == null) {
			return builder;
		}
		List<String> clauses = new ArrayList<String>();
		List<ArgumentHolder> args = new ArrayList<ArgumentHolder>();

		appendComparisons(state.getLabels(), "=", clauses, args);
		appendComparisons(state.getCodes(), "<>", clauses, args);
		appendComparisons(state.getAliases(), "LIKE", clauses, args);
		appendComparisons(state.getOverrides(), "<=", clauses, args);
		appendComparisons(state.getNotices(), ">=", clauses, args);

		for (Object column : state.getFlags().keySet()) {
			clauses.add(escape(column) + " = 1");
		}

		for (Object entry : state.getLists().entrySet()) {
			Map.Entry<?, ?> listEntry = (Map.Entry<?, ?>) entry;
			List<?> values = (List<?>) listEntry.getValue();
			if (values == null || values.isEmpty()) {
				// Nothing can be in an empty set.
				clauses.add("1 = 0");
				continue;
			}
			StringBuilder in = new StringBuilder(escape(listEntry.getKey())).append(" IN (");
			for (Iterator<?> it = values.iterator(); it.hasNext();) {
				Object value = it.next();
				in.append('?');
				args.add(new SelectArg(SqlType.STRING, value == null ? null : value.toString()));
				if (it.hasNext()) {
					in.append(", ");
				}
			}
			clauses.add(in.append(')').toString());
		}

		if (!state.getTags().isEmpty()) {
			StringBuilder any = new StringBuilder("(");
			for (Iterator<?> it = state.getTags().entrySet().iterator(); it.hasNext();) {
				Map.Entry<?, ?> tag = (Map.Entry<?, ?>) it.next();
				any.append(escape(tag.getKey())).append(" LIKE ?");
				args.add(new SelectArg(SqlType.STRING, "%" + tag.getValue() + "%"));
				if (it.hasNext()) {
					any.append(" OR ");
				}
			}
			clauses.add(any.append(')').toString());
		}

		if (!clauses.isEmpty()) {
			StringBuilder where = new StringBuilder();
			for (int i = 0; i < clauses.size(); i++) {
				if (i > 0) {
					where.append(" AND ");
				}
				where.append(clauses.get(i));
			}
			Where<T, ?> condition = builder.where();
			condition.raw(where.toString(), args.toArray(new ArgumentHolder[0]));
		}

		if (!state.getExtras().isEmpty()) {
			List<String> columns = new ArrayList<String>();
			for (Object column : state.getExtras()) {
				columns.add(column.toString());
			}
			builder.selectColumns(columns);
		}
		if (state.isFinished()) {
			builder.distinct();
		}
		for (Object item : state.getItems()) {
			builder.orderByRaw(item.toString());
		}
		if (state.getPageToken() != null) {
			builder.orderByRaw(state.getPageToken());
		}
		if (state.getPosition() >= 0) {
			builder.limit(state.getPosition());
		}
		return builder;
	}

	private static void appendComparisons(Map<?, ?> values, String operator, List<String> clauses,
			List<ArgumentHolder> args) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value == null && ("=".equals(operator) || "<>".equals(operator))) {
				clauses.add(escape(entry.getKey()) + ("=".equals(operator) ? " IS NULL" : " IS NOT NULL"));
				continue;
			}
			clauses.add(escape(entry.getKey()) + " " + operator + " ?");
			args.add(new SelectArg(SqlType.STRING, value == null ? null : value.toString()));
		}
	}

	/**
	 * Quotes a column name for SQLite.
	 */
	private static String escape(Object column) {
		return "`" + column.toString().replace("`", "``") + "`";
	}
}
