package model;

/**
 * Bus event posted by the home screen when it resumes with an ad tile on the wall; ad tiles with
 * several ads then show their next ad.
 */
public final class AdViewEvent {
}
