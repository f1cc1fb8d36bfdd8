package events;

/**
 * Event bus message: the poster audio has played to its end.
 */
public final class EndVideoTask {
}
