package app.exhibitor;

/**
 * Event bus message that the exhibitor list should be ordered by exhibitor name.
 */
public final class ExhibitorOrderEvent {

    public ExhibitorOrderEvent() {
    }
}
