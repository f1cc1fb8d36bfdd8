package app.model;

/**
 * Bus event asking the lead profile to open the notes editor.
 */
public final class NotesEditEvent {
}
