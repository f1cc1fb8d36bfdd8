/*
 * Holds mutable state gathered for one session: string maps keyed by name, lists of items and
 * extras, a page token, a position and a finished flag. Writers fill it through the put, add and
 * set methods. Readers get the collections themselves back, and reset returns everything but flags
 * to its starting values. No access is synchronised, so concurrent use needs outside locking.
 */
package app.session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SessionState {

    /**
     * addFlag only ever stores true here, and reset does not clear this map.
     */
    private HashMap flags = new HashMap();
    private HashMap labels = new HashMap();
    private HashMap codes = new HashMap();
    private HashMap lists = new HashMap();
    private HashMap aliases = new HashMap();
    private HashMap tags = new HashMap();
    /**
     * Items keep insertion order and duplicates, unlike the keyed maps.
     */
    private ArrayList items = new ArrayList();
    private ArrayList extras = new ArrayList();
    private HashMap overrides = new HashMap();
    private HashMap notices = new HashMap();
    private String pageToken = null;
    /**
     * Stays -1 until setPosition is called; reset restores -1.
     */
    private int position = -1;
    private boolean finished = false;

    /**
     * Getters hand back the fields themselves, so callers' changes alter this state directly.
     */
    final HashMap getFlags() {
        return flags;
    }
    final ArrayList getExtras() {
        return extras;
    }
    public final HashMap getLabels() {
        return labels;
    }
    final HashMap getNotices() {
        return notices;
    }
    final HashMap getLists() {
        return lists;
    }
    final HashMap getAliases() {
        return aliases;
    }
    /**
     * Widens the int position to long, so the starting -1 reads as -1L.
     */
    final long getPosition() {
        return (long) position;
    }
    final HashMap getOverrides() {
        return overrides;
    }
    final HashMap getCodes() {
        return codes;
    }
    public final HashMap getTags() {
        return tags;
    }
    final ArrayList getItems() {
        return items;
    }
    public final String getPageToken() {
        return pageToken;
    }
    final boolean isFinished() {
        return finished;
    }

    /**
     * Clears every collection except flags, and restores the page token, position and finished
     * flag to null, -1 and false.
     */
    public final void reset() {
        items.clear();
        labels.clear();
        codes.clear();
        lists.clear();
        aliases.clear();
        extras.clear();
        position = -1;
        finished = false;
        pageToken = null;
        tags.clear();
        overrides.clear();
        notices.clear();
    }

    /**
     * Stored under the key "sunset" in notices; a later call replaces the earlier notice.
     */
    public final void setSunsetNotice(String s) {
        notices.put("sunset", s);
    }

    public final void addItem(String s) {
        items.add(s);
    }

    /**
     * A later put with the same key replaces the earlier value, as in the other maps.
     */
    public final void putList(String s, List list) {
        lists.put(s, list);
    }

    public final void putAlias(String s, String s1) {
        aliases.put(s, s1);
    }

    public final void addFlag(String s) {
        flags.put(s, Boolean.valueOf(true));
    }

    public final void putLabel(String s, String s1) {
        labels.put(s, s1);
    }

    public final void putCode(String s, String s1) {
        codes.put(s, s1);
    }

    public final void setPageToken(String s) {
        pageToken = s;
    }

    public final void putTag(String s, String s1) {
        tags.put(s, s1);
    }

    /**
     * Appends all arguments in order, keeping duplicates; an empty call adds nothing.
     */
    public final void addExtras(String... ss) {
        extras.addAll(Arrays.asList(ss));
    }

    public final void setPosition(int i) {
        position = i;
    }

    public final void markFinished() {
        finished = true;
    }

    public final void putOverride(String s, String s1) {
        overrides.put(s, s1);
    }

    public SessionState() {
        super();
    }
}
