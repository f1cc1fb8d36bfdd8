package app.image;

import androidx.recyclerview.widget.RecyclerView;

import scroll.RecyclerScrollListener;

/**
 * Ties image loading to the RecyclerView scroll state.
 */
final class ScrollPauseListener extends RecyclerScrollListener {
    final ImageLoaderManager manager;

    ScrollPauseListener(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override // scroll.RecyclerScrollListener
    public final void onScrollStateChanged(int newState, RecyclerView recyclerView) {
        ImageLoaderManager imageLoaderManager = this.manager;
        // 0 is SCROLL_STATE_IDLE, 1 DRAGGING, 2 SETTLING. Dragging and settling call l() on the
        // loader, idle calls m(), and any other state is ignored.
        if (newState != 0) {
            if (newState == 1 || newState == 2) {
                imageLoaderManager.imageLoader.l();
                return;
            }
            return;
        }
        imageLoaderManager.imageLoader.m();
    }

    @Override // scroll.RecyclerScrollListener
    public final void onScrolled(RecyclerView rView, int dx, int dy) {
    }
}
