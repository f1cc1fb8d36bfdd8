package audio;

/**
 * Event bus message that the audio of a slide started playing.
 */
public final class PlaybackStartedEvent {

	private final int slideIndex;

	public PlaybackStartedEvent(int slideIndex) {
		this.slideIndex = slideIndex;
	}

	public int getSlideIndex() {
		return slideIndex;
	}
}
