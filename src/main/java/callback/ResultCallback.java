package callback;

/**
 * Receives a {@link SaveImageAction} result.
 */
public interface ResultCallback {
    /**
     * Implementations receive the SaveImageAction describing one save outcome.
     */
    void onResult(SaveImageAction result);
}
