/*
 * A drawer entry whose instances all share one static NavActionLauncher with id 1.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemSearch extends NavItem {
    private static FragmentCallback SEARCH_ACTION = new NavActionLauncher(1);

    public NavItemSearch(String str) {
        super(str);
        setAction(SEARCH_ACTION);
    }
}
