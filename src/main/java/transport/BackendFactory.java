package transport;

public interface BackendFactory {
    /**
     * Builds a sender for the given name, encoding and transformer.
     */
    public EventSender create(String name, Encoding tag, LinkSpan transformer);
}
