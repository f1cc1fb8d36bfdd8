package events;

/**
 * Event bus message: the poster audio has finished loading and can be played.
 */
public final class StartVideoTask {
}
