/*
 * Binds the DagBaseRecyclerFragment views and clears them on unbind. recyclerView and loading must
 * exist, while filterText, bookmark and defaultSearchLayout may be missing and then stay null.
 */
package com.velnevio.mydefaultpname.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class DagBaseRecyclerFragment_ViewBinding implements Unbinder {
  private DagBaseRecyclerFragment target;

  public DagBaseRecyclerFragment_ViewBinding(DagBaseRecyclerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");

    target.filterText = Utils.findOptionalViewAsType(source, R.id.search_box, "field 'filterText'", EditText.class);
    target.bookmark = Utils.findOptionalViewAsType(source, R.id.bookmark_filter, "field 'bookmark'", ImageView.class);

    target.defaultSearchLayout = source.findViewById(R.id.default_search_layout);
  }

  @Override
  public void unbind() {
    DagBaseRecyclerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the fragment's references to views from the unbound
    // layout.
    target.recyclerView = null;
    target.loading = null;

    target.filterText = null;
    target.bookmark = null;

    target.defaultSearchLayout = null;
  }
}
