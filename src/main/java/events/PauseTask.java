package events;

/**
 * Event bus message: pause the poster audio if it is playing.
 */
public final class PauseTask {
}
