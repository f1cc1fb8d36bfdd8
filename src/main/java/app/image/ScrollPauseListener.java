/*
 * Ties a RecyclerView's scroll state to the manager's image loader: loading pauses while the list
 * is dragged (state 1) or settling after a fling (state 2) and resumes when it goes idle (state
 * 0).
 */
package app.image;

import androidx.recyclerview.widget.RecyclerView;

final class ScrollPauseListener extends RecyclerView.OnScrollListener {
    final ImageLoaderManager manager;

    ScrollPauseListener(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override // RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ImageLoaderManager imageLoaderManager = this.manager;
        if (newState != 0) {
            if (newState == 1 || newState == 2) {
                imageLoaderManager.imageLoader.pause();
                return;
            }
            // Any other state value leaves the loader as it is.
            return;
        }
        imageLoaderManager.imageLoader.resume();
    }

    @Override // RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView rView, int dx, int dy) {
    }
}
