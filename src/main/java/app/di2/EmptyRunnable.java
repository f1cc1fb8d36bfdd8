package app.di2;

import app.tasks.Task;

/**
 * A Task that does nothing, for callers that need a task but have no work.
 */
public final class EmptyRunnable implements Task {
    @Override // app.tasks.Task
    public final void run() {
    }
}
