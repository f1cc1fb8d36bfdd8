/*
 * Binds a lead questions activity's loading view, save button, header and question container from
 * a root view, and gives the save and cancel views debounced click handlers that call back into
 * the activity. unbind clears the four fields and both listeners, and throws if it is called a
 * second time.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public final class LeadQuestionsActivity_ViewBinding implements Unbinder {
    private LeadQuestionsActivity target;

    private View saveButton;
    private View cancelButton;

    public LeadQuestionsActivity_ViewBinding(LeadQuestionsActivity target, View source) {
        this.target = target;

        View view;
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
        // The save view is looked up once and used twice: it is cast to TextView for the field and
        // kept as the click target, so a view of the wrong type fails here with the field named.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveBtnClick'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
        saveButton = view;
        view.setOnClickListener(new SaveClickListener(target));
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
        target.llQuestions = Utils.findRequiredViewAsType(source, R.id.llQuestions, "field 'llQuestions'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelBtnClick'");
        cancelButton = view;
        view.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public final void unbind() {
        LeadQuestionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a repeated unbind throw instead of nulling the
        // fields twice.
        this.target = null;

        target.loading = null;
        target.btnSave = null;
        target.header = null;
        target.llQuestions = null;

        saveButton.setOnClickListener(null);
        saveButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
