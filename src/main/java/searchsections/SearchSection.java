package searchsections;

/**
 * One group of the universal search results: its header title, the kind of item it holds (1
 * presentations, 2 presenters, 3 posters, 4 poster speakers, 5 exhibitors, 6 app users, 7
 * attendees, 8 who's who, 9 documents, 10 team members, 11 feed posts, 12 sessions, 13 more info,
 * 14 booth staff, 15 leads), the row layout of its items and the display flags its list items
 * are built with.
 */
public class SearchSection {

	private String title;
	private final int type;
	private final int layoutRes;
	private final int variant;

	public SearchSection(String title, int type, int layoutRes, int variant) {
		this.title = title;
		this.type = type;
		this.layoutRes = layoutRes;
		this.variant = variant;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Replaces the header title, for example when the section's total size changes.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public int getLayoutRes() {
		return layoutRes;
	}

	public int getVariant() {
		return variant;
	}
}
