package app.exhibitor;

/**
 * Posted when the exhibitor map screen is opened from a booth's menu; the map screen takes it as
 * the cue to show the map.
 */
public final class MapOpenedEvent {
}
