package app.leaderboard;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import app.session.AppUserRepository;

/**
 * Reads the stored players of the scavenger hunt leaderboard ({@link PlayerData}).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PlayerDao extends AppUserRepository<PlayerData> {

	private final Dao dao;

	public PlayerDao(Context context) {
		super(context);
		dao = getHelper().getDao(PlayerData.class);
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
