package audio;

/**
 * Event bus message that the slide viewer moved to another slide; the position is 0 based.
 */
public final class SlideChangeEvent {

	private final int position;

	public SlideChangeEvent(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
