/*
 * Carries a booth ID; ExhibitorListFragment posts it when a booth row is tapped.
 */
package app.exhibitor;

public final class BoothIdEvent {
    private String boothId;

    public BoothIdEvent(String str) {
        this.boothId = str;
    }

    public final String getBoothId() {
        return this.boothId;
    }
}
