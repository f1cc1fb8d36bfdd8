package app.text;

/**
 * Gives the text key of one list item, such as the section letter it is filed under.
 */
public interface StringProvider {
    String call(Object item);
}
