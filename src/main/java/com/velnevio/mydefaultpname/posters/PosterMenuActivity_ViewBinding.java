/*
 * Binds the root RelativeLayout of PosterMenuActivity in addition to the bindings made by the base
 * recycler activity's binding, and releases it again.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PosterMenuActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PosterMenuActivity target;

  public PosterMenuActivity_ViewBinding(PosterMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // This class clears its own field and target first and then lets the base class release its
    // views; a second call throws before it reaches super.unbind.
    PosterMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;

    super.unbind();
  }
}
