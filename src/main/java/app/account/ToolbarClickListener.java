/*
 * Shared click handler for the header's back and QR buttons, chosen by the action code that
 * setupHeader passes.
 */
package app.account;

import android.view.View;

import app.scanner.ActionTask;
import com.velnevio.mydefaultpname.base.BaseActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final BaseScreen owner;

    public ToolbarClickListener(BaseScreen baseScreen, int i) {
        this.action = i;
        this.owner = baseScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BaseScreen baseScreen = this.owner;
        switch (i) {
            // Code 0 forwards to the activity's own back handling.
            case 0:
                baseScreen.activity.onBackPressed();
                return;
            // Any other code starts an ActionTask with code 6 on the activity, which must be a
            // BaseActivity for the cast to succeed.
            default:
                new ActionTask((BaseActivity) baseScreen.activity, 6).start();
                return;
        }
    }
}
