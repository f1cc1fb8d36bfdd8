/*
 * Keyboard action handler that submits account creation when the user presses Done, Next, Go or
 * Enter, but only if the screen's required fields are filled.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final CreateAccountScreen screen;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Editor actions 6, 5 and 2 are Done, Next and Go; any other action passes only for an
        // Enter key event, key code 66.
        if (i != 6 && i != 5 && i != 2) {
            if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        if (CreateAccountScreen.hasRequiredFields(this.screen)) {
            try {
                CreateAccountScreen.submitAccountCreation(this.screen);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Returning true consumes the action, while false leaves it to the default handling.
            return true;
        }
        return false;
    }

    LoginEditorActionListener(CreateAccountScreen fragment) {
        this.screen = fragment;
    }
}
