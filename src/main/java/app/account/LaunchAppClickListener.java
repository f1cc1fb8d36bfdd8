/*
 * Click handler that opens the login activity AppSession builds from the screen's app info; it
 * does not finish the current activity.
 */
package app.account;

import android.view.View;

import app.navigation.AppSession;

final class LaunchAppClickListener implements View.OnClickListener {
    final SkipRegistrationScreen screen;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.activity.startActivity(AppSession.getInstance().createLoginIntent(this.screen.activity, this.screen.getAppInfo()));
    }

    LaunchAppClickListener(SkipRegistrationScreen fragment) {
        this.screen = fragment;
    }
}
