package app.items;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Base of the list rows: holds the row's display flags and its conference, and answers every row
 * feature with its plain default (no icon, no subhead, not bookmarkable, empty texts). Subclasses
 * override the features their rows show. Also maps raw list objects to rows through createItem.
 */
public abstract class ConferenceItemBase {

    /**
     * Bit flags choosing how the row is laid out and which parts it shows.
     */
    protected int flags;
    protected Conference conference;

    private boolean bookmarked;
    private boolean visited;

    public ConferenceItemBase(int flags, Conference conference) {
        this.flags = flags;
        this.conference = conference;
    }

    public ConferenceItemBase(int flags) {
        this(flags, null);
    }

    /**
     * True when every bit of flag is set in this row's flags.
     */
    public boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    /**
     * Maps one list object to its row; objects that already are rows are returned as they are.
     */
    public ConferenceItemBase createItem(Object object) {
        return (ConferenceItemBase) object;
    }

    public String getTitle() {
        return "";
    }

    public boolean hasPretitle() {
        return false;
    }

    public String getPretitle() {
        return "";
    }

    public String getHeader() {
        return null;
    }

    public boolean hasSubhead() {
        return false;
    }

    public String getSubhead() {
        return "";
    }

    public boolean hasSecondSubhead() {
        return false;
    }

    public String getSecondSubhead() {
        return "";
    }

    public String getExtraText() {
        return null;
    }

    public String getTimeText() {
        return "";
    }

    public boolean hasDateText() {
        return false;
    }

    public String getDateText() {
        return "";
    }

    public String getLocation() {
        return "";
    }

    public String getCategory() {
        return "";
    }

    public String getLabel(int i) {
        return "";
    }

    public CharSequence getNumberText() {
        return "";
    }

    public CharSequence getDescription() {
        return null;
    }

    public String getDisplayFlag() {
        return "";
    }

    public boolean hasIcon() {
        return false;
    }

    /**
     * The icon's view visibility: VISIBLE when the row has an icon, else GONE.
     */
    public int getIconVisibility() {
        return hasIcon() ? View.VISIBLE : View.GONE;
    }

    public String getIconUrl() {
        return null;
    }

    public String getThumbnailUrl() {
        return getIconUrl();
    }

    public boolean hasFileSize() {
        return false;
    }

    public String getFileSize() {
        return "";
    }

    public boolean hasBadges() {
        return false;
    }

    /**
     * The image URLs of the row's two badges, shown when hasBadges is true; none by default.
     */
    public String getBadgeUrl1() {
        return null;
    }

    public String getBadgeUrl2() {
        return null;
    }

    public boolean hasAudio() {
        return false;
    }

    public boolean hasAudioOrNumber() {
        return false;
    }

    public boolean hasVideo() {
        return false;
    }

    public boolean hasSlides() {
        return false;
    }

    public boolean hasNotes() {
        return false;
    }

    public boolean isLive() {
        return false;
    }

    public boolean isPresentation() {
        return false;
    }

    public boolean isLead() {
        return false;
    }

    public boolean showsAbstract() {
        return false;
    }

    public boolean showsPresenter() {
        return false;
    }

    public boolean isContinuable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isHighlighted() {
        return false;
    }

    public boolean isBookmarkable() {
        return false;
    }

    public boolean isBookmarked() {
        return this.bookmarked;
    }

    public void toggleBookmark() {
        this.bookmarked = !this.bookmarked;
    }

    public void onBookmarkClicked() {
        toggleBookmark();
    }

    public boolean canMarkVisited() {
        return false;
    }

    public boolean isVisited() {
        return this.visited;
    }

    public void toggleVisited() {
        this.visited = !this.visited;
    }

    public void onItemClicked() {
    }

    /**
     * Called when the row's view is recycled, to let go of what it loaded for it.
     */
    public void onRecycle() {
    }

    /**
     * Extra text shown after the title (such as pronouns); none by default.
     */
    public String getTitleExtra() {
        return null;
    }

    public boolean hasTimestamp() {
        return false;
    }

    public String getTimestamp() {
        return "";
    }

    /**
     * Whether the row shows its rank (a leaderboard place).
     */
    public boolean hasPosition() {
        return false;
    }

    /**
     * The rank label of the row at the given 1-based place; the plain number by default.
     */
    public String getPositionLabel(int position) {
        return String.valueOf(position);
    }
}
