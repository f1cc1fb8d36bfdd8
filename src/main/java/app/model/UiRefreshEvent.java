package app.model;

/**
 * Bus event asking the open screen to reload what it shows.
 */
public final class UiRefreshEvent {
}
