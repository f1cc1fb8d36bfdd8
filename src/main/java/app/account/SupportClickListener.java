/*
 * Click handler that opens the support page for the current event, with the event ID and an aid
 * value of 0 filled into its query string.
 */
package app.account;

import android.view.View;

import app.navigation.Navigation;

final class SupportClickListener implements View.OnClickListener {
    final CreateAccountScreen screen;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Navigation.openLink(this.screen.activity, String.format("https://www.app-support.example/app/support/index.asp?EventID=%s&aid=%s", this.screen.getAppInfo().getEventID(), 0));
    }

    SupportClickListener(CreateAccountScreen fragment) {
        this.screen = fragment;
    }
}
