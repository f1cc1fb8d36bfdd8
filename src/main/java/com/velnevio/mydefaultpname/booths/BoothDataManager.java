package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

/**
 * Repository for the stored {@link BoothData} rows, keyed by the "boothID" column.
 */
public final class BoothDataManager extends AppUserRepository<BoothData> {

	private Dao<BoothData, String> dao = null;

	@SuppressWarnings("unchecked")
	public BoothDataManager(Context context) {
		super(context);
		dao = getHelper().getDao(BoothData.class);
	}

	@Override
	protected final Dao<BoothData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "boothID";
	}

	/**
	 * The categories of the matching booths: each booth's "|"-separated keywords, trimmed, each
	 * name once, in alphabetical order ignoring case. With a filter text, only the categories that
	 * contain it (ignoring case) are kept.
	 */
	public List<String> queryByFilter(SessionState state, CharSequence filter) {
		String part = AppHelper.hasText(filter) ? filter.toString().toLowerCase(Locale.getDefault()) : null;
		List<String> categories = new ArrayList<String>();
		for (BoothData booth : query(state)) {
			if (!AppHelper.hasText(booth.getCompanyKeywords())) {
				continue;
			}
			for (String keyword : booth.getCompanyKeywords().split("\\|")) {
				String category = keyword.trim();
				if (category.length() == 0 || categories.contains(category)) {
					continue;
				}
				if (part != null && !category.toLowerCase(Locale.getDefault()).contains(part)) {
					continue;
				}
				categories.add(category);
			}
		}
		Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
		return categories;
	}
}
