/*
 * Copies ShareInfoActivity's button row and image from the inflated view tree into its fields, and
 * nulls them on unbind. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class ShareInfoActivity_ViewBinding implements Unbinder {
  private ShareInfoActivity target;

  public ShareInfoActivity_ViewBinding(ShareInfoActivity target, View source) {
    this.target = target;

    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.shareInfoImage = Utils.findRequiredViewAsType(source, R.id.share_info_iv, "field 'shareInfoImage'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ShareInfoActivity target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHolder = null;
    target.shareInfoImage = null;
  }
}
