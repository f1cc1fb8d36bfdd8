package audio;

/**
 * Event bus message that tells the audio player which slide set and which speaker's audio the
 * slide viewer shows.
 */
public final class AudioConfigEvent {

	/** Whether the audio of the updated slide set is played instead of the original one. */
	private final boolean audioVariant;

	/** The speaker whose audio is played; -1 for the whole deck. */
	private final int audioQuality;

	public AudioConfigEvent(boolean audioVariant, int audioQuality) {
		this.audioVariant = audioVariant;
		this.audioQuality = audioQuality;
	}

	public boolean isAudioVariant() {
		return audioVariant;
	}

	public int getAudioQuality() {
		return audioQuality;
	}
}
