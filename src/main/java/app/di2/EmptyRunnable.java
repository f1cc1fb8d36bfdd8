package app.di2;


/**
 * A Runnable that does nothing, for callers that need a task but have no work.
 */
public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
