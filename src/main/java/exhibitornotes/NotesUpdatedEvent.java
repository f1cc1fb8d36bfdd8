package exhibitornotes;

/**
 * Event bus message that the user saved exhibitor notes.
 */
public final class NotesUpdatedEvent {

	public NotesUpdatedEvent() {
	}
}
