/*
 * Looks up eight views in the given root view and stores them straight into LeadListActivity's
 * fields, and unbind later clears them. The constructor needs a view tree that already holds every
 * id, since each lookup is required, and unbind may run once per binding.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds views for {@link LeadListActivity}, linking XML-layout views (held in R) with the variables
 * defined.
 *
 */
public final class LeadListActivity_ViewBinding implements Unbinder {
    private LeadListActivity activity;

    public LeadListActivity_ViewBinding(LeadListActivity activity, View view) {
        this.activity = activity;

        // Each findRequired call throws with the quoted field text in its message when the id is
        // absent, and the AsType form also checks the view's class, so changing any of these ids
        // or types breaks binding when the screen starts.
        this.activity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'",
                LinearLayout.class);

        this.activity.leadListView = Utils.findRequiredViewAsType(view, R.id.lead_list, "field 'leadListView'",
                RecyclerView.class);

        this.activity.edtSearch = Utils.findRequiredViewAsType(view, R.id.search_box, "field 'edtSearch'",
                EditText.class);

        // sideIndexHolder, tvSizer and tvSizerWidth use the untyped lookup, so any View class is
        // accepted at those ids.
        this.activity.sideIndexHolder = Utils.findRequiredView(view, R.id.sideIndexHolder, "field 'sideIndexHolder'");

        this.activity.sideIndex = Utils.findRequiredViewAsType(view, R.id.sideIndex, "field 'sideIndex'",
                LinearLayout.class);

        this.activity.tvSizer = Utils.findRequiredView(view, R.id.tvSizerHeight, "field 'tvSizer'");

        this.activity.tvSizerWidth = Utils.findRequiredView(view, R.id.tvSizerWidth, "field 'tvSizerWidth'");

        this.activity.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.pullToRefresh,
                "field 'pullToRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        LeadListActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first marks the binding as cleared, so a second unbind throws
        // instead of running again.
        this.activity = null;

        activity.loading = null;
        activity.leadListView = null;
        activity.edtSearch = null;
        activity.sideIndexHolder = null;
        activity.sideIndex = null;
        activity.tvSizer = null;
        activity.tvSizerWidth = null;
        activity.pullToRefresh = null;
    }
}
