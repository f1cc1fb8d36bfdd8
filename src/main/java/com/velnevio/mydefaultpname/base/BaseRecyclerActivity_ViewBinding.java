/*
 * Binds the views of a BaseRecyclerActivity from its layout and clears them again on unbind.
 * recyclerView and loading are required and must be present with the right type. The other views
 * are optional and stay null when the layout lacks them.
 */
package com.velnevio.mydefaultpname.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class BaseRecyclerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseRecyclerActivity target;

  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");

    target.filterText = Utils.findOptionalViewAsType(source, R.id.search_box, "field 'filterText'", EditText.class);
    target.bookmark = Utils.findOptionalViewAsType(source, R.id.bookmark_filter, "field 'bookmark'", ImageView.class);
    // Plain findViewById is used for views that need no particular type; a missing id just leaves
    // the field null.
    target.sideIndexHolder = source.findViewById(R.id.sideIndexHolder);
    target.sideIndex = Utils.findOptionalViewAsType(source, R.id.sideIndex, "field 'sideIndex'", LinearLayout.class);
    target.tvSizer = source.findViewById(R.id.tvSizerHeight);
    target.tvSizerWidth = source.findViewById(R.id.tvSizerWidth);

    target.searchBar = source.findViewById(R.id.search_holder);
    target.defaultSearchLayout = source.findViewById(R.id.default_search_layout);
  }

  @Override
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to views from the unbound layout.
    target.recyclerView = null;
    target.loading = null;
    
    target.filterText = null;
    target.bookmark = null;
    target.sideIndexHolder = null;
    target.sideIndex = null;
    target.tvSizer = null;
    target.tvSizerWidth = null;

    target.searchBar = null;
    target.defaultSearchLayout = null;
  }
}
