package statedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.ProfileLocations.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the countries and their states that the profile screens offer.
 */
public class StateDataSource extends SQLiteOpenHelper {

	private static final String TABLE = "countries";

	private final Gson gson = new Gson();

	public StateDataSource(Context context) {
		super(context, "locations.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, countryName TEXT UNIQUE, states TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	private ContentValues toValues(Country country) {
		ContentValues values = new ContentValues();
		values.put("countryName", country.getCountryName());
		values.put("states", gson.toJson(country.getStates()));
		return values;
	}

	public void insertAll(List<Country> countries) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (Country country : countries) {
				db.insertWithOnConflict(TABLE, null, toValues(country), SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void update(Country country) {
		getWritableDatabase().update(TABLE, toValues(country), "countryName = ?",
				new String[] {country.getCountryName()});
	}

	public List<Country> query(SupportSQLiteQuery query) {
		List<Country> countries = new ArrayList<Country>();
		Cursor cursor = getReadableDatabase().rawQuery(query.getSql(), null);
		try {
			int nameColumn = cursor.getColumnIndexOrThrow("countryName");
			int statesColumn = cursor.getColumnIndexOrThrow("states");
			while (cursor.moveToNext()) {
				List<State> states = gson.fromJson(cursor.getString(statesColumn),
						new TypeToken<List<State>>() {}.getType());
				countries.add(new Country(cursor.getString(nameColumn), states));
			}
		} finally {
			cursor.close();
		}
		return countries;
	}
}
