package app.exhibitor;

/**
 * Event bus message that the floor map page finished loading and can be shown.
 */
public final class MapShowEvent {

    public MapShowEvent() {
    }
}
