package app.model;

/**
 * Bus event asking the lead profile to open the lead questions.
 */
public final class QuestionsEvent {
}
