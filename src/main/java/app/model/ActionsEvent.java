package app.model;

/**
 * Bus event asking the lead profile to open its actions.
 */
public final class ActionsEvent {
}
