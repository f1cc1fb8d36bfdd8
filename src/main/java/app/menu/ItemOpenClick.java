/*
 * Sends an info request for the owner's share target through SecondaryMenuItem.sendInfoRequest,
 * using the clicked view's context and the owner's conference.
 */
package app.menu;

import android.view.View;

final class ItemOpenClick implements View.OnClickListener {
    final SecondaryMenuItem owner;

    ItemOpenClick(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecondaryMenuItem.sendInfoRequest(owner.shareTarget, v.getContext(), owner.conference);
    }
}
