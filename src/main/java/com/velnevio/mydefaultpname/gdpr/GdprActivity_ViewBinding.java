/*
 * Connects GdprActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in source. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so the layout must contain every listed id. unbind sets every
 * field and the stored target to null, and a second call throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class GdprActivity_ViewBinding implements Unbinder {

	private GdprActivity target;

	public GdprActivity_ViewBinding(GdprActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
			Toolbar.class);
		target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions,
			"field 'instructions'", TextView.class);
		target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title,
			"field 'summaryTitle'", TextView.class);
		target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'",
			TextView.class);
		target.fullTextTitle = Utils.findRequiredViewAsType(source, R.id.full_text_title,
			"field 'fullTextTitle'", TextView.class);
		target.fullText = Utils.findRequiredViewAsType(source, R.id.full_text, "field 'fullText'",
			WebView.class);
		target.consentTitle = Utils.findRequiredViewAsType(source, R.id.consent_title,
			"field 'consentTitle'", TextView.class);
		target.consentCheckbox = Utils.findRequiredViewAsType(source, R.id.consent_checkbox,
			"field 'consentCheckbox'", CheckBox.class);
		target.consentText = Utils.findRequiredViewAsType(source, R.id.consent_text,
			"field 'consentText'", WebView.class);
		target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'",
			EditText.class);
		target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'",
			TextView.class);
		// holder is only shown or hidden, so it is bound as a plain View without a type check.
		target.holder = Utils.findRequiredView(source, R.id.holder, "field 'holder'");
	}

	@Override
	public final void unbind() {
		GdprActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind fail at once instead of clearing the fields
		// a second time.
		this.target = null;

		target.toolbar = null;
		target.instructions = null;
		target.summaryTitle = null;
		target.summary = null;
		target.fullTextTitle = null;
		target.fullText = null;
		target.consentTitle = null;
		target.consentCheckbox = null;
		target.consentText = null;
		target.fullName = null;
		target.submit = null;
		target.holder = null;
	}
}
