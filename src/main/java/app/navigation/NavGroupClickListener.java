/*
 * Opens a tapped drawer row that neither expands nor is disabled, then closes the drawer.
 */
package app.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import app.nav.NavItem;

final class NavGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final NavigationFragment navFragment;

	NavGroupClickListener(NavigationFragment f) {
		navFragment = f;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
		NavItem selected = navFragment.menuItems.get(position);
		if (!selected.isExpandable() && !selected.isDisabled()) {
			selected.open(navFragment);
			navFragment.closeDrawer();
		}
		// Returning false keeps default handling, so expandable groups still expand or collapse.
		return false;
	}

}
