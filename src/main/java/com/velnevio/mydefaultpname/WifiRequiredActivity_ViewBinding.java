/*
 * Binds WifiRequiredActivity's four view fields from a source view and later clears them. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the fields
 * once and throws on any second call.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class WifiRequiredActivity_ViewBinding implements Unbinder {
  private WifiRequiredActivity target;

  public WifiRequiredActivity_ViewBinding(WifiRequiredActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.wifiRequestImage = Utils.findRequiredViewAsType(source, R.id.wifi_request_iv, "field 'wifiRequestImage'", ImageView.class);
  }

  @Override
  public final void unbind() {
    WifiRequiredActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option1 = null;
    target.option2 = null;
    target.buttonHolder = null;
    target.wifiRequestImage = null;
  }
}
