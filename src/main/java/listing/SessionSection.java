package listing;

/**
 * One entry of the session time list: a start time, and whether a new section (another time or
 * super session label) begins at it.
 */
public final class SessionSection {

	private final String startTime;
	private final boolean newSection;

	public SessionSection(String startTime, boolean newSection) {
		this.startTime = startTime;
		this.newSection = newSection;
	}

	public String getStartTime() {
		return startTime;
	}

	public boolean isNewSection() {
		return newSection;
	}
}
