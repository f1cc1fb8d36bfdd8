/*
 * Connects the settings layout's five views to the fragment's fields at construction and clears
 * them on unbind. The target reference doubles as the bound flag.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class JanusSettingsFragment_ViewBinding implements Unbinder {

	private JanusSettingsFragment target;

	public JanusSettingsFragment_ViewBinding(JanusSettingsFragment target, View source) {
		this.target = target;

		// Each lookup is required, so a missing or wrongly typed view fails here instead of
		// leaving a null field.
		target.updateNow = Utils.findRequiredViewAsType(source, R.id.update_now, "field 'updateNow'",
				Button.class);
		target.unlockEvent = Utils.findRequiredViewAsType(source, R.id.unlock_event, "field 'unlockEvent'",
				Button.class);
		target.buildNumberView = Utils.findRequiredViewAsType(source, R.id.buildNumberTextView,
				"field 'buildNumberView'", TextView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
		target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", Button.class);
	}

	@Override
	@CallSuper
	public final void unbind() {
		JanusSettingsFragment target = this.target;
		// A second unbind finds target null and throws, so unbind must be called exactly once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared first, then the five view fields are set to null so the fragment no
		// longer holds the views.
		this.target = null;

		target.updateNow = null;
		target.unlockEvent = null;
		target.buildNumberView = null;
		target.refresh = null;
		target.remove = null;
	}
}
