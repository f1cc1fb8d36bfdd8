/*
 * Looks up the activity's filter footer layout and radio group in the inflated view and assigns
 * them to its fields, then clears them again on unbind. The base binding handles the shared views
 * first, and unbind clears this class's fields before calling the base unbind.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PresentationBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private PresentationBrowseByDateWithFilterActivity target;

  public PresentationBrowseByDateWithFilterActivity_ViewBinding(
      PresentationBrowseByDateWithFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another view type, naming the
    // field in its message.
    target.landeRix = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'landeRix'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PresentationBrowseByDateWithFilterActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landeRix = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
