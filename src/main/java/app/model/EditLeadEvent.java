package app.model;

/**
 * Bus event asking the lead profile to open the lead editor.
 */
public final class EditLeadEvent {
}
