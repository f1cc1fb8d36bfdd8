/*
 * Accepts an event either through send, which also takes a FailureCallback, or through enqueue,
 * which takes none.
 */
package transport;

public interface EventSender {
    public void send(Event event, FailureCallback callback);
    public void enqueue(Event event);
}
