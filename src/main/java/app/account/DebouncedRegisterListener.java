/*
 * Click handler for the skip-registration button that starts account creation at most once per
 * second, timed through the screen's lastClickTime.
 */
package app.account;

import android.os.SystemClock;
import android.view.View;

final class DebouncedRegisterListener implements View.OnClickListener {
    final SkipRegistrationScreen screen;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ignore repeated taps within one second.
        if (SystemClock.elapsedRealtime() - this.screen.lastClickTime >= 1000) {
            // Once a tap is accepted the button has no listener until bindViews sets it again.
            view.setOnClickListener(null);
            this.screen.lastClickTime = SystemClock.elapsedRealtime();
            SkipRegistrationScreen.startAccountCreation(this.screen);
        }
    }

    DebouncedRegisterListener(SkipRegistrationScreen fragment) {
        this.screen = fragment;
    }
}
