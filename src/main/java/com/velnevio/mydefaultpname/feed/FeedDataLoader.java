/*
 * Loads the feed items for one event and fills in each item's comment authors and comment texts.
 * load() chooses the item query by mode: 0 queries the event's items, and any other mode also sets
 * the isLiked flag. Both add the channel label only when channel has text, and both add the
 * ordering term "timeMills desc". Each item's comma-separated commentAccounts then becomes a list
 * of IDs used to fetch AppUser records, which are keyed by account ID into a map, and its
 * commentText split on "@@@" becomes the comment list. get() exposes load() through FeedSource.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import source.FeedSource;
import app.session.SessionState;
import app.util.AppHelper;

public final class FeedDataLoader implements FeedSource {

    /**
     * Runs the feed item queries.
     */
    private final FeedDataQuery loader;
    /**
     * Looks up the comment authors by account ID, once per feed item.
     */
    private final AppUserRepository userSource;
    /**
     * Sent as the appEventID label in every item query.
     */
    private final String appEventId;
    /**
     * Optional; it becomes a query label only when it has text.
     */
    private final String channel;

    /**
     * Returns the list that the item query produced, after each item in it has been filled in
     * place.
     */
    public List load() {
        switch (mode) {
            case 0: {
                List<FeedData> feedUrls;
                {
                    // Query the feed items
                    SessionState cs = new SessionState();
                    cs.putLabel("appEventID", appEventId);
                    // A null or empty channel leaves the query unfiltered by channel.
                    if (AppHelper.hasText(channel)) {
                        cs.putLabel("channel", channel);
                    }
                    cs.addItem("timeMills desc");
                    feedUrls = loader.query(cs);
                }

                {
                    // This session state will be cleared and reused for querying for the comment's authors
                    SessionState authorSessionState = new SessionState();

                    // Look up the users of each item's comments
                    for (int x = 0; x < feedUrls.size(); x++) {
                        FeedData feed = feedUrls.get(x);
                        // Reset before each item so the author query carries only this item's IDs
                        // and none from the previous item.
                        authorSessionState.reset();
                        // Java's split drops trailing empty strings, so "a,b," gives [a, b], while
                        // an empty string gives a single empty ID. Arrays.asList returns a
                        // fixed-size list backed by that array.
                        List<String> commentIds = Arrays.asList(feed.getCommentAccounts().split(","));
                        feed.setCommentIds(commentIds);
                        authorSessionState.putList("accountID", commentIds);
                        List<AppUser> appUsers= userSource.query(authorSessionState);
                        // Sized to the result count. If account IDs repeat, the user seen last
                        // wins.
                        HashMap<String, AppUser> userMap = new HashMap<>(appUsers.size());
                        for (int y = 0; y < appUsers.size(); y++) {
                            userMap.put(appUsers.get(y).getAccountID(), appUsers.get(y));
                        }

                        feed.setAppUsersMap(userMap);
                        // For example, "Hi@@@Thanks" becomes the two comments "Hi" and "Thanks".
                        feed.setComments(feed.getCommentText().split("@@@"));
                    }
                }

                return feedUrls;
            }
            // Any mode other than 0 adds the isLiked flag to the item query. The author lookup
            // that follows matches mode 0.
            default: {
                List<FeedData> feedUrls;
                // Cleared and reused below for querying for the comment's authors
                SessionState cs = new SessionState();
                {
                    cs.putLabel("appEventID", appEventId);
                    cs.putLabel("bookmarked", "1");
                    cs.addExtras("accountID");

                    // Query the liked feed items
                    SessionState scs = new SessionState();
                    scs.putLabel("appEventID", appEventId);
                    if (AppHelper.hasText(channel))
                        scs.putLabel("channel", channel);
                    scs.addFlag("isLiked");
                    scs.addItem("timeMills desc");
                    feedUrls = loader.query(scs);
                }

                {
                    // Look up the users of each item's comments
                    for (int x = 0; x < feedUrls.size(); x++) {
                        FeedData feed = feedUrls.get(x);
                        // The reset clears the labels set on cs above, so each author query
                        // carries only this item's accountID list.
                        cs.reset();
                        List<String> commentIds = Arrays.asList(feed.getCommentAccounts().split(","));
                        feed.setCommentIds(commentIds);
                        cs.putList("accountID", commentIds);
                        List<AppUser> appUsers = userSource.query(cs);


                        // Build the map
                        HashMap<String, AppUser> userMap = new HashMap<>(appUsers.size());
                        // Every user returned is mapped. Duplicate account IDs keep the last user.
                        for (int y = 0; y < appUsers.size(); y++) {
                            userMap.put(appUsers.get(y).getAccountID(), appUsers.get(y));
                        }

                        // Set the map to the feedData
                        feed.setAppUsersMap(userMap);
                        feed.setComments(feed.getCommentText().split("@@@"));
                    }
                }

                return feedUrls;
            }
        }
    }

    @Override
    public Object get() {
        // Each call runs every query again, so results are never cached between calls.
        return load();
    }

    /**
     * 0 loads all of the event's items, and any other value adds the isLiked flag.
     */
    public final int mode;

    public FeedDataLoader(FeedDataQuery loader, AppUserRepository userSource, String appEventId, String channel, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.userSource = userSource;
        this.appEventId = appEventId;
        this.channel = channel;
    }
}
