/*
 * Callback passed to EventSender.send; onError receives an Exception.
 */
package transport;

public interface FailureCallback {
    public void onError(Exception exception);
}
