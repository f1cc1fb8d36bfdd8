package app.model;

/**
 * Bus event asking the lead profile to open the engagement summary.
 */
public final class EngagementEvent {
}
