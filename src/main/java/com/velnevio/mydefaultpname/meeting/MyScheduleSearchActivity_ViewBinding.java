/*
 * Looks up the schedule activity's footer layout and day radio group by view id at construction
 * and nulls them on unbind. The base binding handles the inherited views.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class MyScheduleSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyScheduleSearchActivity target;

  public MyScheduleSearchActivity_ViewBinding(MyScheduleSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.landeRix = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'landeRix'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public final void unbind() {
    MyScheduleSearchActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landeRix = null;
    target.filterRadioGroup = null;

    super.unbind();
  }
}
