/*
 * EventBus message holding a booth whose bookmarked value ExhibitorListFragment copies into its
 * matching loaded booth.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

public final class BoothBookmarkEvent {
    private BoothData booth;

    public BoothBookmarkEvent(BoothData boothData) {
        this.booth = boothData;
    }

    public final BoothData getBooth() {
        return this.booth;
    }
}
