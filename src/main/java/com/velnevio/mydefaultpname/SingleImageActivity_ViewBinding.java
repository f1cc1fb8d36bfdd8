/*
 * Copies SingleImageActivity's progress bar and image views from the inflated layout into its
 * fields, throwing if either required view is missing, and nulls them on unbind.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class SingleImageActivity_ViewBinding implements Unbinder {
  private SingleImageActivity target;

  public SingleImageActivity_ViewBinding(SingleImageActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SingleImageActivity target = this.target;
    // target is cleared on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.image = null;
  }
}
