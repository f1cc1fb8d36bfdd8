package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.UniversalSearchActivity;

/**
 * Universal search: opens the search over all the event's content.
 */
final class SearchClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), UniversalSearchActivity.class));
    }
}
