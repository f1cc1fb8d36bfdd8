package com.velnevio.mydefaultpname.menu;

/**
 * The bookmark and visited toggles of the item a menu is shown for (a booth); the menu items
 * read the state for their label and icon and flip it on a tap.
 */
public interface BoothToggleCallbacks {

    void toggleBookmark();

    void toggleVisited();

    boolean isBookmarked();

    boolean isVisited();

    /** Whether the bookmark button is left out of the menu. */
    boolean isBookmarkHidden();

    /** Whether the visited button is left out of the menu. */
    boolean isVisitedHidden();
}
