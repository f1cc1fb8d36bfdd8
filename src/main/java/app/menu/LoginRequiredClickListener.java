/*
 * Guards a menu entry behind login. While the owning item reports itself locked, a toast asks the
 * user to log in to the event; once it is unlocked, the tap forwards the item's menu id to its
 * controller.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;

final class LoginRequiredClickListener implements View.OnClickListener {
    final JanusMenuItem owner;

    LoginRequiredClickListener(JanusMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        JanusMenuItem item = owner;
        if (item.isLocked()) {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.janus_please_login_to_event), Toast.LENGTH_LONG).show();
        } else {
            // menuController must be set on this path because it is used without a null check.
            item.menuController.onMenuItemSelected(item.menuId);
        }
    }
}
