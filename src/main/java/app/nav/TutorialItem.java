package app.nav;

import app.navigation.FragmentCallback;

/**
 * Opens the event's tutorial, which closes itself when done.
 */
public final class TutorialItem extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(8);

    public TutorialItem(String str) {
        super(str);
        setAction(ACTION);
    }
}
