package items;

/**
 * One entry of a poster's speaker list: the value shown for the speaker (PosterShowLoadTask reads
 * it as text).
 */
public final class SpeakerItem {

	public final Object value;

	public SpeakerItem(Object value) {
		this.value = value;
	}
}
