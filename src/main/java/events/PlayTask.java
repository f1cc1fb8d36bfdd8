package events;

/**
 * Event bus message: start the poster audio, or start it once it is loaded.
 */
public final class PlayTask {
}
