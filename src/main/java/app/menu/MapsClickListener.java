package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.MapTraverseActivity;

/**
 * Maps: opens the list of event maps.
 */
final class MapsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MapTraverseActivity.class));
    }
}
