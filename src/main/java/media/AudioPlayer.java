package media;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import player.PlayerAction;

/**
 * A MediaPlayer that knows whether it is prepared. Actions added with
 * {@link #addPreparedTask(PlayerAction)} run once preparation completes (at once when it already
 * has); reset and release make the player unprepared again.
 */
public class AudioPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	private boolean prepared = false;
	private final List<PlayerAction> preparedTasks = new ArrayList<>();

	public AudioPlayer() {
		super();
		setOnPreparedListener(this);
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void addPreparedTask(PlayerAction action) {
		if (prepared) {
			action.performAction();
		} else {
			preparedTasks.add(action);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		List<PlayerAction> tasks = new ArrayList<>(preparedTasks);
		preparedTasks.clear();
		for (PlayerAction task : tasks) {
			task.performAction();
		}
	}

	@Override
	public void reset() {
		prepared = false;
		preparedTasks.clear();
		super.reset();
	}

	@Override
	public void release() {
		prepared = false;
		preparedTasks.clear();
		super.release();
	}
}
