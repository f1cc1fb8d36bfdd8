/*
 * EventBus message holding a booth whose visited value ExhibitorListFragment copies into its
 * matching loaded booth.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

public final class BoothVisitedEvent {
    private BoothData booth;

    public BoothVisitedEvent(BoothData boothData) {
        this.booth = boothData;
    }

    public final BoothData getBooth() {
        return this.booth;
    }
}
