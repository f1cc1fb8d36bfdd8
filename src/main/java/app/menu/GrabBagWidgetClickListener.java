package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;

/**
 * Grab bag button: opens the grab bag of the button's id.
 */
final class GrabBagWidgetClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    GrabBagWidgetClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), GrabBagActivity.class);
        intent.putExtra("grabBagWidgetIdExtra", owner.menuButton.getId());
        v.getContext().startActivity(intent);
    }
}
