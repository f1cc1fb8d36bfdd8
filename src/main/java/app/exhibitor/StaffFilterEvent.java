package app.exhibitor;

/**
 * Event bus message that the exhibitor list should switch to its filter-name list.
 */
public final class StaffFilterEvent {

    public StaffFilterEvent() {
    }
}
