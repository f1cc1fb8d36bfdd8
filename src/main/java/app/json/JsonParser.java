package app.json;

/**
 * Parses a JSON response that was downloaded from a url and stores what it reads.
 */
public interface JsonParser {

    /**
     * Returns whether the json text fetched from the url was parsed and handled.
     */
    boolean parse(String json, String url);
}
