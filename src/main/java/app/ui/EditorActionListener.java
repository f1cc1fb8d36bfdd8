/*
 * Routes a text field's editor actions to LoginActivity's static onEditorAction, passing the
 * stored target, the action id and the key event.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import app.account.BaseScreen;
import app.account.LoginActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
	public final Object target;

	public EditorActionListener(BaseScreen binding) {
		this.target = binding;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// The target is held as a BaseScreen but cast here, so it must be a LoginActivity or the
		// first action throws ClassCastException.
		return LoginActivity.onEditorAction((LoginActivity) this.target, actionId, keyEvent);
	}
}
