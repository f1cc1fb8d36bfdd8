/*
 * Holds one drawer entry: a title, an optional child list, expandable and disabled flags, and the
 * callback run on tap. The action and children are set after construction by subclasses and by
 * NavMenu.
 */
package app.nav;

import java.util.ArrayList;
import java.util.List;

import app.navigation.FragmentCallback;
import app.navigation.NavigationFragment;

public class NavItem {
    private FragmentCallback action = null;
    private boolean disabled;
    private boolean expandable = false;
    /**
     * This stays null until setChildren is called, and NavListAdapter counts null as zero
     * children.
     */
    private List children = null;
    private String title;

    public NavItem(String str) {
        this.title = str;
    }

    public final void open(NavigationFragment navigationFragment) {
        // Expandable and disabled entries do nothing on tap. Any other entry must have had
        // setAction called, or action is null and this throws NullPointerException. The action
        // runs before the drawer closes.
        if (this.expandable || this.disabled) {
            return;
        }
        this.action.onFragment(navigationFragment.getActivity());
        navigationFragment.closeDrawer();
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getChildren() {
        return this.children;
    }

    public final boolean isExpandable() {
        return this.expandable;
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    protected final void markExpandable() {
        this.expandable = true;
    }

    public final void disable() {
        this.disabled = true;
    }

    protected final void setAction(FragmentCallback fragmentCallback) {
        this.action = fragmentCallback;
    }

    protected final void setChildren(ArrayList arrayList) {
        this.children = arrayList;
    }
}
