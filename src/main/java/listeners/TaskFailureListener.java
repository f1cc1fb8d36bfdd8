package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.log.Logger;

/**
 * Failure listener of a Play services task; kind names the task whose failure is logged
 * (2: the in-app update check of the event picker). A failed task only gets logged.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final int kind;

    public TaskFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        switch (kind) {
            case 2:
                Logger.logInfo("App update check failed: %s", e.getMessage());
                return;
            default:
                Logger.logThrowable(e);
                return;
        }
    }
}
