/*
 * A drawer entry whose instances all share one static NavActionLauncher with id 5.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemFive extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(5);

    public NavItemFive(String str) {
        super(str);
        setAction(ACTION);
    }
}
