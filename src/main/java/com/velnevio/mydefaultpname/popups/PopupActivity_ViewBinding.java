/*
 * Assigns PopupActivity's title, message and ok TextViews from views looked up by id under the
 * given root view. findRequiredViewAsType fails if any of them is missing or is not a TextView.
 * unbind nulls all three fields.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  public PopupActivity_ViewBinding(PopupActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok'", TextView.class);
  }

  @Override
  public final void unbind() {
    PopupActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.ok = null;
  }
}
