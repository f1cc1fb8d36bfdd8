/*
 * A drawer entry whose instances all share one static NavActionLauncher with id 4.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemTypeFour extends NavItem {
    private static FragmentCallback ACTION = new NavActionLauncher(4);

    public NavItemTypeFour(String str) {
        super(str);
        setAction(ACTION);
    }
}
