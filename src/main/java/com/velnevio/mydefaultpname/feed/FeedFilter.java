/*
 * Narrows a list of feed items by visibility, an optional date filter and optional free-text
 * search. filterFeed first keeps items whose show value is "1". The date filter set through the
 * setters then applies: "+" keeps items at or after afterMillis, "-" keeps items at or before
 * beforeMillis, and any other text keeps items whose own filterDate equals it. With a search
 * string, an item also needs the text inside its comment text, its check-in messages, or a name,
 * organisation or location field of one of its mapped comment authors. The setters must be called
 * before filterFeed, which reads these fields.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.appusers.AppUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;

public final class FeedFilter {
    /**
     * Null or empty turns date filtering off. The values "+" and "-" switch to the millisecond
     * bounds below.
     */
    private String filterDate = null;
    /**
     * Only read when filterDate is "+"; the bound is inclusive.
     */
    private long afterMillis = 0;
    /**
     * Only read when filterDate is "-"; the bound is inclusive.
     */
    private long beforeMillis = 0;

    /**
     * Lowercases both sides and treats a null field as empty, so a null field never matches. For
     * example, the field "Lisbon" matches the query "lis".
     */
    private static boolean matchesAny(CharSequence queryTerm, String... row) {
        for (String rowItem : row) {
            rowItem = rowItem == null ? "" : rowItem.toLowerCase();
            String query = queryTerm.toString().toLowerCase();

            if (AppHelper.hasText(rowItem) &&
                    rowItem.contains(query)) {
                return true;
            }
        }

        return false;
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
    }

    public void setAfterMillis(long afterMillis) {
        this.afterMillis = afterMillis;
    }

    public void setBeforeMillis(long beforeMillis) {
        this.beforeMillis = beforeMillis;
    }
    
    /**
     * Returns a new list in every branch and leaves feedList itself unchanged.
     */
    public List filterFeed(List<FeedData> feedList, CharSequence filterString) {
        List<FeedData> returningFeed;
        
        // Filter out the hidden feed items
        ArrayList<FeedData> visible = new ArrayList<>(feedList.size());
        for (FeedData currentFeed : feedList) {
            // Any show value other than "1" hides the item from every result.
            if (currentFeed.getShow().equals("1")) {
                visible.add(currentFeed);
            }
        }

        // Text search
        if (AppHelper.hasText(filterString)) {
            returningFeed = new ArrayList<>(visible.size());

            for (int x = 0; x < visible.size(); x++) {
                FeedData fd = visible.get(x);
                // If the filter date doesn't match, skip this item
                if (AppHelper.hasText(filterDate)) {
                    // An item passes the date check through its bound when filterDate is "+" or
                    // "-", or when its own filterDate equals the filter text. For example, with
                    // "+" and afterMillis 1000, an item at 1500 passes and an item at 900 is
                    // skipped.
                    boolean after = filterDate.equals("+") && fd.getTimeMillis() >= afterMillis;
                    boolean before = filterDate.equals("-") && fd.getTimeMillis() <= beforeMillis;
                    if (!filterDate.equals(fd.getFilterDate()) && !after && !before) {
                        continue;
                    }
                }

                if (matchesAny(filterString, fd.getCommentText(), fd.getCheckinMessages())) {
                    returningFeed.add(fd);
                }
                else if (fd.getAppUsersMap().size() > 0) {
                    for (Map.Entry<String, AppUser> entry : fd.getAppUsersMap().entrySet()) {
                        AppUser appUser = entry.getValue();
                        if (matchesAny(filterString,
                                appUser.getFirstName(),
                                appUser.getLastName(),
                                appUser.getOrganization(),
                                appUser.getCity(),
                                appUser.getState(),
                                appUser.getCountry())) {
                            returningFeed.add(fd);
                            break;
                        }
                    }
                }
            }
        } else {
            /*
            No search
             */
            if (AppHelper.hasText(filterDate)) {
                // Without a search string, only the date filter narrows the visible items.
                returningFeed = new ArrayList<>(visible.size());
                for (int x = 0; x < visible.size(); x++) {
                    FeedData fd = visible.get(x);
                    // Keep only the items matching the filter date
                    if (AppHelper.hasText(filterDate)) {
                        if (filterDate.equals("+")) {
                            if (fd.getTimeMillis() >= afterMillis) {
                                returningFeed.add(fd);
                            }
                        }
                        else if (filterDate.equals("-")) {
                            if (fd.getTimeMillis() <= beforeMillis) {
                                returningFeed.add(fd);
                            }
                        }
                        else if (filterDate.equals(fd.getFilterDate())) {
                            returningFeed.add(fd);
                        }
                    }
                }
            } else {
                // No text or date filter, so every visible item is returned
                returningFeed = visible;
            }
        }
        
        return returningFeed;
    }
}
