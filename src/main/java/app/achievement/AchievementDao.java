package app.achievement;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;

import app.session.AppUserRepository;

/**
 * Reads and stores the scavenger hunt achievements ({@link AchievementData}).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AchievementDao extends AppUserRepository<AchievementData> {

	private final Dao dao;

	public AchievementDao(Context context) {
		super(context);
		dao = getHelper().getDao(AchievementData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
