package app.menu;

import android.app.Activity;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import app.util.AppHelper;

/**
 * A button of the event picker's (Janus) secondary menu. Its action is the id of the picker tab
 * it opens ("100" find events, "101"/"105" upcoming and past apps, "102" my apps, "104"
 * settings), which it hands to the menu controller.
 */
public final class JanusMenuItem extends MenuItemBase {

    /** The tab id this button opens: the button's action as text. */
    public final String menuId;

    public JanusMenuItem(String menuId) {
        super();
        this.menuId = menuId;
    }

    /**
     * Opens the item's tab through the menu controller.
     */
    public static void openMenuItem(JanusMenuItem item) {
        item.menuController.onMenuItemSelected(item.menuId);
    }

    @Override
    protected View.OnClickListener createOnClickListener() {
        return new LoginRequiredClickListener(this);
    }

    /**
     * A button with an access level needs a logged-in account whose level matches it; buttons
     * without one are always open.
     */
    @Override
    protected boolean isLocked() {
        if (menuButton == null || !AppHelper.hasText(menuButton.getAccessLevel())) {
            return false;
        }
        if (account == null || account.getAccountAccessLevel() == null) {
            return true;
        }
        return !AppHelper.matchesAccessLevel(menuButton.getAccessLevel(), account.getAccountAccessLevel());
    }

    @Override
    public int getIconResId() {
        return R.drawable.menu2iconhome;
    }

    @Override
    protected String getLabel(Activity activity) {
        return menuButton != null ? menuButton.getAccessibilityLabel() : null;
    }
}
