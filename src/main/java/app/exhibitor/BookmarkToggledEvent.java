/*
 * EventBus message carrying the booth whose bookmark flag a BookmarkClickListener has just
 * flipped.
 */
package app.exhibitor;

import com.velnevio.mydefaultpname.booths.BoothData;

public final class BookmarkToggledEvent {
    private BoothData booth;

    public BookmarkToggledEvent(BoothData boothData) {
        this.booth = boothData;
    }

    public final BoothData getBooth() {
        return this.booth;
    }
}
