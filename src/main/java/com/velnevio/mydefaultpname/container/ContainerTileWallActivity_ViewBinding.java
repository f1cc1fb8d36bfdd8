/*
 * Butter Knife view binding for ContainerTileWallActivity. The constructor looks up three required
 * views by id in the source view and writes them into the activity's package-visible fields.
 * unbind() clears those fields and the target. A second call throws IllegalStateException because
 * the target is already null.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class ContainerTileWallActivity_ViewBinding implements Unbinder {
  private ContainerTileWallActivity target;

  public ContainerTileWallActivity_ViewBinding(ContainerTileWallActivity target, View source) {
    this.target = target;

    target.brickwall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickwall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    ContainerTileWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brickwall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
