/*
 * Binds and clears the five views of UnlockCodePopup. The constructor looks up each view by id in
 * the given root view and casts it to its field type. unbind nulls the same fields and drops the
 * target, so a second unbind throws.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class UnlockCodePopup_ViewBinding implements Unbinder {
  private UnlockCodePopup target;

  public UnlockCodePopup_ViewBinding(UnlockCodePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has the wrong type, and
    // the error names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel'", TextView.class);
    target.continueTv = Utils.findRequiredViewAsType(source, R.id.continue_tv, "field 'continueTv'", TextView.class);
    target.unlockCode = Utils.findRequiredViewAsType(source, R.id.unlock_code, "field 'unlockCode'", EditText.class);
  }

  @Override
  public final void unbind() {
    UnlockCodePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.cancel = null;
    target.continueTv = null;
    target.unlockCode = null;
  }
}
