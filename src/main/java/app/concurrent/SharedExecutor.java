/*
 * Runs tasks on one process-wide thread pool reached through the static INSTANCE, and the private
 * constructor keeps callers from building others. The pool keeps three core threads, extra threads
 * idle for up to 120 seconds, and waiting tasks queue in a shared static queue.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SharedExecutor implements Executor {
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * This is declared before INSTANCE, so it is already set when INSTANCE's field initializer
     * builds the pool. Static initializers run in text order, and moving this below INSTANCE would
     * hand ThreadPoolExecutor a null queue, which throws.
     */
    private static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue();
    public static SharedExecutor INSTANCE = new SharedExecutor();
    private ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 5, 120, KEEP_ALIVE_UNIT, workQueue);

    private SharedExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute can't be null");
        }
        this.pool.submit(runnable);
    }
}
