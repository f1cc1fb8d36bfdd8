package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends reports one after another on a single background thread, so callers never wait for them.
 */
public final class ReportSender {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportSender() {
    }

    public static void submit(Runnable task) {
        executor.submit(task);
    }
}
