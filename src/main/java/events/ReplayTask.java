package events;

/**
 * Event bus message: play the poster audio again from its start.
 */
public final class ReplayTask {
}
