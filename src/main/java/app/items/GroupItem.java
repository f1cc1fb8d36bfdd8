package app.items;

/**
 * Header of one group in an expandable result list: its title, the kind of items it holds, how
 * they are shown, and the layout of their rows.
 */
public final class GroupItem {

    private final String title;
    private final int type;
    private final int displayMode;
    private final int layoutId;

    public GroupItem(String title, int type, int displayMode, int layoutId) {
        this.title = title;
        this.type = type;
        this.displayMode = displayMode;
        this.layoutId = layoutId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * 1 presentations, 2 presenters, 3 posters, 4 poster speakers, 5 booths, 6 app users,
     * 7 attendees.
     */
    public final int getType() {
        return this.type;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }
}
