package audio;

/**
 * Event bus message asking the audio player to pause.
 */
public final class PauseRequestEvent {

	public PauseRequestEvent() {
	}
}
