package database;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Query for every stored country, in the order they were saved.
 */
public class SelectAllQuery implements SupportSQLiteQuery {

	@Override
	public String getSql() {
		return "SELECT * FROM countries ORDER BY _id";
	}

	@Override
	public void bindTo(SupportSQLiteProgram statement) {
	}

	@Override
	public int getArgCount() {
		return 0;
	}
}
