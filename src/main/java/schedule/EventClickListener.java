package schedule;

/**
 * Marks the object the at-a-glance view reports session taps to; the view opens the tapped
 * session in the listener's screen.
 */
public interface EventClickListener {
}
