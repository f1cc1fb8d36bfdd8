/*
 * Click handler for the account-creation button that submits the form at most once per second,
 * timed through the screen's lastAttemptTime.
 */
package app.account;

import android.os.SystemClock;
import android.view.View;

import java.io.UnsupportedEncodingException;

final class DebouncedLoginClickListener implements View.OnClickListener {
    final CreateAccountScreen screen;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ignore repeated taps within one second.
        if (SystemClock.elapsedRealtime() - this.screen.lastAttemptTime >= 1000) {
            // Removing the listener blocks further taps; SignInResultTask's failure path puts
            // createAccountClickListener back on the button.
            view.setOnClickListener(null);
            this.screen.lastAttemptTime = SystemClock.elapsedRealtime();
            try {
                CreateAccountScreen.submitAccountCreation(this.screen);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    DebouncedLoginClickListener(CreateAccountScreen fragment) {
        this.screen = fragment;
    }
}
