/*
 * ButterKnife binder that fills BrickWallActivity's eleven view fields from a root view and clears
 * them all on unbind, in the same order.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class BrickWallActivity_ViewBinding implements Unbinder {
  private BrickWallActivity target;

  /**
   * Each lookup is required: a missing id or wrong view type throws, naming the field. This
   * overwrites the null initializers declared on the activity's menu fields.
   */
  public BrickWallActivity_ViewBinding(BrickWallActivity target, View source) {
    this.target = target;

    target.brickwall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickwall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    // The secondary and tertiary menu fields form matching triples of layout, background and icon
    // row, which showSecondaryMenu and onResume hand to MenuViewBuilder.
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
    target.stickyBanner = Utils.findRequiredViewAsType(source, R.id.sticky_banner_iv, "field 'stickyBanner'", ImageView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    // Reading the target into a local first lets the field be cleared before the views are
    // released.
    BrickWallActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer keeps references to the released view
    // tree; a field added to the constructor needs a matching line here.
    target.brickwall = null;
    target.fullView = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scrollView = null;
    target.stickyBanner = null;
    target.loading = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
