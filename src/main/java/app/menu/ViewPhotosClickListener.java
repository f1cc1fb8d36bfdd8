package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;

/**
 * View photos: opens the photo list.
 */
final class ViewPhotosClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), PhotoSearchActivity.class));
    }
}
