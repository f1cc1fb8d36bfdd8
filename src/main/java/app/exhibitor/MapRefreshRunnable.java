/*
 * Runnable that calls refreshViews on its booth detail fragment, so a view refresh can be posted
 * or delayed.
 */
package app.exhibitor;

final class MapRefreshRunnable implements Runnable {
    final BoothDetailFragment fragment;

    MapRefreshRunnable(BoothDetailFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    @Override
    public final void run() {
        this.fragment.refreshViews();
    }
}
