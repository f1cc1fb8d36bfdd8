package app.listing;

/**
 * One entry of a list's side index: the section's title (usually a letter) and the position of
 * its first item in the list.
 */
public class LeadSection {

	private final String title;
	private final int position;

	public LeadSection(String title, int position) {
		this.title = title;
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public int getPosition() {
		return position;
	}
}
