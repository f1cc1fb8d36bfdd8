package audio;

/**
 * Event bus message asking the audio player to play the audio of a slide (numbered from 1) for
 * a speaker (-1 for the whole deck).
 */
public final class PlayRequestEvent {

	private final int slide;

	private final int speakerId;

	public PlayRequestEvent(int slide, int speakerId) {
		this.slide = slide;
		this.speakerId = speakerId;
	}

	public int getSlide() {
		return slide;
	}

	public int getSpeakerId() {
		return speakerId;
	}
}
