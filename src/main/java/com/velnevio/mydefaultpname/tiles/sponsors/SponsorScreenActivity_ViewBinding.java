/*
 * Binds the four views of SponsorScreenActivity by ID from the given root view, and unbinds them
 * by clearing the fields. Each lookup is required, so a missing or wrongly typed view fails during
 * construction and names the field in the message.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

public class SponsorScreenActivity_ViewBinding implements Unbinder {
  private SponsorScreenActivity target;

  public SponsorScreenActivity_ViewBinding(SponsorScreenActivity target, View source) {
    this.target = target;

    target.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv, "field 'indexDisplay'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad'", CustomRoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress, "field 'progressBar'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  /**
   * Works only once: target is cleared here, so a second call throws.
   */
  @Override
  public final void unbind() {
    SponsorScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexDisplay = null;
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
