package app.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import app.nav.NavItem;

/**
 * Opens the entry of an expanded group that was clicked.
 */
final class NavChildClickListener implements ExpandableListView.OnChildClickListener {
	final NavigationFragment navFragment;

	NavChildClickListener(NavigationFragment f) {
		navFragment = f;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		NavItem selected = (NavItem) navFragment.menuItems.get(groupPosition).getChildren().get(childPosition);
		// open() runs the entry's action and closes the drawer; disabled entries do nothing.
		selected.open(navFragment);
		return true;
	}
}
