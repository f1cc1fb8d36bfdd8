package app.leaderboard;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import app.items.ConferenceItemBase;
import app.util.AppHelper;

/**
 * A leaderboard row of the scavenger hunt: the player's place, name, points and photo.
 */
public final class PlayerListable extends ConferenceItemBase {

	private final Conference eventConference;
	private final PlayerData player;

	public PlayerListable(Conference conference) {
		this(conference, null);
	}

	private PlayerListable(Conference conference, PlayerData player) {
		super(0, conference);
		this.eventConference = conference;
		this.player = player;
	}

	@Override
	public ConferenceItemBase createItem(Object object) {
		return new PlayerListable(eventConference, (PlayerData) object);
	}

	@Override
	public String getTitle() {
		return player == null || player.getName() == null ? "" : player.getName();
	}

	@Override
	public boolean hasSubhead() {
		return player != null && AppHelper.hasText(player.getPoints());
	}

	@Override
	public String getSubhead() {
		return player.getPoints();
	}

	@Override
	public boolean hasIcon() {
		return player != null && AppHelper.hasText(player.getPhoto());
	}

	@Override
	public String getIconUrl() {
		return player.getPhoto();
	}

	@Override
	public boolean hasPosition() {
		return true;
	}
}
