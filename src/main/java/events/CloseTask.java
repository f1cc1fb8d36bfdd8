package events;

/**
 * Event bus message: close the poster audio player (the player service stops itself).
 */
public final class CloseTask {
}
