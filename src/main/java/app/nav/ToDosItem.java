package app.nav;

import app.navigation.FragmentCallback;

/**
 * Syncs the event's to-dos and opens the to-do list.
 */
public final class ToDosItem extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(7);

    public ToDosItem(String str) {
        super(str);
        setAction(ACTION);
    }
}
