/*
 * Binds the five layout views that JanusLoadActivity reads into its fields and clears them again
 * on unbind. Every lookup is required and typed, so a layout missing one of these ids, or holding
 * a view of a different class, fails with an IllegalStateException at bind time.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class JanusLoadActivity_ViewBinding implements Unbinder {
  private JanusLoadActivity target;

  public JanusLoadActivity_ViewBinding(JanusLoadActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView'");
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    JanusLoadActivity target = this.target;
    // unbind works once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields releases the activity's references to the views.
    target.rootView = null;
    target.secondaryMenuIconLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuLayout = null;
    target.toolbar = null;
  }
}
