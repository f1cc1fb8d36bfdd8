package audio;

/**
 * Event bus message that the audio of a slide finished; the index is 0 based.
 */
public final class SlideAudioCompletedEvent {

	private final int slideIndex;

	public SlideAudioCompletedEvent(int slideIndex) {
		this.slideIndex = slideIndex;
	}

	public int getSlideIndex() {
		return slideIndex;
	}
}
