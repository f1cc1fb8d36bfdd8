/*
 * Runnable, posted to the UI thread, that performs one of three actions on a BaseScreen, chosen by
 * the code given at construction.
 */
package app.account;

import android.app.Activity;
import android.widget.Toast;

final class BaseScreenTask implements Runnable {
    public final int action;
    final BaseScreen owner;

    public BaseScreenTask(BaseScreen baseScreen, int i) {
        this.action = i;
        this.owner = baseScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        BaseScreen baseScreen = this.owner;
        switch (i) {
            // Code 0 follows a database error: it shows a long toast (duration 1) and finishes the
            // activity.
            case 0:
                Activity activity = baseScreen.activity;
                Toast.makeText(activity, "Error accessing database.", 1).show();
                baseScreen.activity.finish();
                return;
            case 1:
                baseScreen.setupNoInternetWarning();
                return;
            // Code 1 shows the subclass's no-internet warning, and every other code clears it.
            default:
                baseScreen.clearNoInternetWarning();
                return;
        }
    }
}
