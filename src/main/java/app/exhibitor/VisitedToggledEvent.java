/*
 * EventBus message carrying the booth whose visited flag a VisitedClickListener has just flipped.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

public final class VisitedToggledEvent {
    private BoothData booth;

    public VisitedToggledEvent(BoothData boothData) {
        this.booth = boothData;
    }

    public final BoothData getBooth() {
        return this.booth;
    }
}
