/*
 * Binds and releases the three footer and root views of the poster list screen, after the base
 * class binds its own views. Every lookup is required, so a layout without one of these IDs fails
 * when the screen is bound.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PosterSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PosterSearchActivity target3;

  public PosterSearchActivity_ViewBinding(PosterSearchActivity target, View source) {
    super(target, source);

    this.target3 = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
    target.landeRix = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'landeRix'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public final void unbind() {
    PosterSearchActivity target = this.target3;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.rootView = null;
    target.landeRix = null;
    target.filterRadioGroup = null;

    // The base bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
