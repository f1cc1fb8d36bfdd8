/*
 * Connects an IosToastActivity's two view fields to views found by id under the given root view,
 * and unbind clears them again. Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, naming the field in its message.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class IosToastActivity_ViewBinding implements Unbinder {
  private IosToastActivity target;

  public IosToastActivity_ViewBinding(IosToastActivity target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.toastBg = Utils.findRequiredViewAsType(source, R.id.toastBackground, "field 'toastBg'", CardView.class);
  }

  @Override
  public final void unbind() {
    IosToastActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.toastBg = null;
  }
}
