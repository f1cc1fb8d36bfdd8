/*
 * Event object wrapping one BoothData, which is set once in the constructor and exposed read-only
 * through getBooth.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

public final class BoothUpdatedEvent {
    private BoothData booth;

    public BoothUpdatedEvent(BoothData boothData) {
        this.booth = boothData;
    }

    public final BoothData getBooth() {
        return this.booth;
    }
}
