/*
 * Click handler that re-enqueues the unique internet check through the screen, replacing any
 * pending one.
 */
package app.account;

import android.view.View;

final class LoginFragmentClickListener implements View.OnClickListener {
    final CreateAccountScreen screen;

    LoginFragmentClickListener(CreateAccountScreen fragment) {
        this.screen = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.scheduleInternetCheck();
    }
}
