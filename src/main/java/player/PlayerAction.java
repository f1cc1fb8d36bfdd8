package player;

/**
 * An action queued on a {@link media.AudioPlayer} that runs once the player is prepared.
 */
public interface PlayerAction {

	void performAction();
}
