/*
 * A drawer entry whose instances all share one static NavActionLauncher with id 3.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemTypeThree extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(3);

    public NavItemTypeThree(String str) {
        super(str);
        setAction(ACTION);
    }
}
