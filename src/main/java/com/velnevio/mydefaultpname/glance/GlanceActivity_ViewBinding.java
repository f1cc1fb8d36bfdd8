/*
 * Binds GlanceActivity's four view fields to views found by id in the source view, as Butter Knife
 * does. The required lookups throw if a view is missing or has the wrong type. unbind nulls those
 * fields and the target, so a second call throws.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class GlanceActivity_ViewBinding implements Unbinder {
  private GlanceActivity target;

  public GlanceActivity_ViewBinding(GlanceActivity target, View source) {
    this.target = target;

    target.glanceView = Utils.findRequiredViewAsType(source, R.id.glance_view, "field 'glanceView'", GlanceView.class);
    target.dateRecycler = Utils.findRequiredViewAsType(source, R.id.glance_date_recycler, "field 'dateRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
  }

  @Override
  public final void unbind() {
    GlanceActivity target = this.target;
    // Clearing target below makes unbind work only once, so a repeat call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glanceView = null;
    target.dateRecycler = null;
    target.loading = null;
    target.spacer = null;
  }
}
