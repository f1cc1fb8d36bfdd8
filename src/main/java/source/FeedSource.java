package source;

/**
 * A source of list data that the screen reads on demand, for example the feed posts of one channel.
 */
public interface FeedSource {

	/** Loads and returns the current data (a List for the feed screens). */
	Object get();
}
