package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventInfoActivity;

/**
 * At a glance: opens the event info pages.
 */
final class AtAGlanceClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), EventInfoActivity.class));
    }
}
