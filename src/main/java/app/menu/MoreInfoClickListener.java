package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.MoreInfoActivity;

/**
 * More info: opens the event's more-info pages.
 */
final class MoreInfoClickListener implements View.OnClickListener {

    MoreInfoClickListener() {
    }

    /** Unknown secondary button types fall back to the more-info pages too. */
    MoreInfoClickListener(SecondaryMenuItem owner) {
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MoreInfoActivity.class));
    }
}
