/*
 * Opens the exhibitor map for a secondary menu item: through the menu controller as selection "56"
 * when one is set, otherwise by launching ExhibitorMapActivity directly.
 */
package app.menu;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import app.launcher.ActivityLauncher;

final class ExhibitorMapClick implements View.OnClickListener {
    final SecondaryMenuItem owner;

    ExhibitorMapClick(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.menuController != null) {
            owner.menuController.onMenuItemSelected("56");
        } else {
            ActivityLauncher.launch(v.getContext(), ExhibitorMapActivity.class);
        }
    }
}
