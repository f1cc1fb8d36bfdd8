/*
 * Attaches the button row and the quality image of PosterQualitySelectionActivity to its fields,
 * throwing if the layout lacks either id, and clears both fields on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class PosterQualitySelectionActivity_ViewBinding implements Unbinder {
  private PosterQualitySelectionActivity target;

  public PosterQualitySelectionActivity_ViewBinding(PosterQualitySelectionActivity target, View source) {
    this.target = target;

    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.posterQualityImage = Utils.findRequiredViewAsType(source, R.id.poster_quality_iv, "field 'posterQualityImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterQualitySelectionActivity target = this.target;
    // A second unbind throws here, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHolder = null;
    target.posterQualityImage = null;
  }
}
