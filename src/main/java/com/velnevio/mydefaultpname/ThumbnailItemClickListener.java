/*
 * Opens the item tapped in ThumbnailSearchActivity's grid: a poster display when postersMode is
 * on, and otherwise the presentation with the item's id.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import app.navigation.Navigation;

final class ThumbnailItemClickListener implements AdapterView.OnItemClickListener {
    final ThumbnailSearchActivity activity;

    ThumbnailItemClickListener(ThumbnailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ThumbnailSearchActivity t = activity;
        // results holds PosterData in poster mode and PresentationData otherwise, so this flag
        // must match what the list contains.
        if (t.postersMode) {
            Navigation.openPosterDisplay(t, (PosterData) t.results.get(i));
        } else {
            Navigation.openPresentation(t, ((PresentationData) t.results.get(i)).getId());
        }
    }
}
