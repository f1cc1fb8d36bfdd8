/*
 * A drawer entry whose instances all share one static NavActionLauncher with id 2.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemTypeTwo extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(2);

    public NavItemTypeTwo(String str) {
        super(str);
        setAction(ACTION);
    }
}
