/*
 * Binds the fragment's five view fields from the inflated layout after the base binding runs, and
 * clears them again on unbind. Each lookup throws if the layout lacks the view or the view has the
 * wrong type, so the layout must define all five IDs.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.DagBaseRecyclerFragment_ViewBinding;

public class JanusMyAppsSearchFragment_ViewBinding extends DagBaseRecyclerFragment_ViewBinding {
    private JanusMyAppsSearchFragment target;

    public JanusMyAppsSearchFragment_ViewBinding(JanusMyAppsSearchFragment target, View source) {
        super(target, source);

        // Kept so that unbind can find the fragment and detect a second call.
        this.target = target;

        target.collectionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.collections_recycler_list, "field 'collectionsRecyclerView'", RecyclerView.class);
        target.collections = Utils.findRequiredViewAsType(source, R.id.collections_tv, "field 'collections'", TextView.class);
        target.myEvents = Utils.findRequiredViewAsType(source, R.id.my_events_tv, "field 'myEvents'", TextView.class);
        target.collectionsHolder = Utils.findRequiredView(source, R.id.collections_holder, "field 'collectionsHolder'");
        target.myEventsHolder = Utils.findRequiredView(source, R.id.my_events_holder, "field 'myEventsHolder'");
    }

    @Override
    public final void unbind() {
        JanusMyAppsSearchFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectionsRecyclerView = null;
        target.collections = null;
        target.myEvents = null;
        target.collectionsHolder = null;
        target.myEventsHolder = null;

        // The base fields are released only after this class's own fields are cleared.
        super.unbind();
    }
}
