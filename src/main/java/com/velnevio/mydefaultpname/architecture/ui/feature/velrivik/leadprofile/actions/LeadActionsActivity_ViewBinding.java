/*
 * Connects a lead actions activity to views found under a root view and detaches them again. The
 * constructor fills the activity's fields and wires the cancel click, and unbind undoes both, so
 * unbind must follow construction exactly once.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public final class LeadActionsActivity_ViewBinding implements Unbinder {
    private LeadActionsActivity target;

    /**
     * Kept only so unbind can remove the click listener it set on the cancel view.
     */
    private View cancelButton;

    public LeadActionsActivity_ViewBinding(LeadActionsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
        target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsRecyclerView, "field 'tagsRecyclerView'", RecyclerView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'saveButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'closeScreen'");
        cancelButton = view;
        view.setOnClickListener(new CloseClickListener(target));
    }

    @Override
    public final void unbind() {
        LeadActionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loading = null;
        target.tagsRecyclerView = null;
        target.saveButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
