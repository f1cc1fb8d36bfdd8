/*
 * Carries the booth list ExhibitorListFragment posts when it shows booths rather than categories.
 */
package app.exhibitor;

import java.util.List;

public final class BoothListEvent {
    private List booths;

    public BoothListEvent(List list) {
        this.booths = list;
    }

    public final List getBooths() {
        return this.booths;
    }
}
