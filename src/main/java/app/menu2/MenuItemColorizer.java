/*
 * Sets the owner's text color on every action-menu item view inside the menu view when run;
 * children of any other type keep their color.
 */
package app.menu2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

final class MenuItemColorizer implements Runnable {
    final MenuHost owner;
    final ActionMenuView menuView;

    MenuItemColorizer(MenuHost owner, ActionMenuView menuView) {
        this.owner = owner;
        this.menuView = menuView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The color is read when the runnable runs, so a change made before posting is picked up.
        for (int i = 0; i < this.menuView.getChildCount(); i++) {
            View v = this.menuView.getChildAt(i);
            if (v instanceof ActionMenuItemView) {
                ((ActionMenuItemView) v).setTextColor(this.owner.textColor);
            }
        }
    }
}
