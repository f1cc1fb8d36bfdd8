package app.browse;

/**
 * The screen showing an {@link AccountRecord}: told when a tap in that list opens another list.
 */
public interface AnswerClickListener {

	/** Shows the given list in place of the current one. */
	void openSource(AccountRecord source);
}
