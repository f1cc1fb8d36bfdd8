/*
 * A drawer entry whose action is fixed at construction. An i of 1 gives NavItemAction 3 and other
 * values give 0, while the one-argument form shares a static NavActionLauncher 0.
 */
package app.nav;

import app.navigation.FragmentCallback;

public final class NavItemDefault extends NavItem {
    private static FragmentCallback DEFAULT_ACTION = new NavActionLauncher(0);

    public NavItemDefault(String str, int i) {
        super(str);
        if (i != 1) {
            setAction(new NavItemAction(this, 0));
        } else {
            setAction(new NavItemAction(this, 3));
        }
    }

    public NavItemDefault(String str) {
        super(str);
        setAction(DEFAULT_ACTION);
    }
}
