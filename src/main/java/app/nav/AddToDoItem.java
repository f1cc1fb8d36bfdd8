package app.nav;

import app.navigation.FragmentCallback;

/**
 * Opens an empty to-do to add a new one.
 */
public final class AddToDoItem extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(6);

    public AddToDoItem(String str) {
        super(str);
        setAction(ACTION);
    }
}
