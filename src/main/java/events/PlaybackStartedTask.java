package events;

/**
 * Event bus message: the poster audio player has started playing.
 */
public final class PlaybackStartedTask {
}
