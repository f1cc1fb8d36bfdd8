/*
 * ButterKnife binder that fills GrabBagActivity's three view fields from a root view and clears
 * them again on unbind.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class GrabBagActivity_ViewBinding implements Unbinder {
  private GrabBagActivity target;

  /**
   * Each lookup is required: a missing id or wrong view type throws, naming the field in the
   * message.
   */
  public GrabBagActivity_ViewBinding(GrabBagActivity target, View source) {
    this.target = target;

    target.tiledWall = Utils.findRequiredViewAsType(source, R.id.tiled_wall, "field 'tiledWall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tiled_wall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    GrabBagActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiledWall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
