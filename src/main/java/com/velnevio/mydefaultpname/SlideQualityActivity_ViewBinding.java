/*
 * Looks up the five views SlideQualityActivity uses (instruction text, button row, both option
 * buttons and the image) and assigns them to its fields. It throws if any view is missing or has
 * another type. unbind nulls every field and the target, so it may be called only once.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class SlideQualityActivity_ViewBinding implements Unbinder {
  private SlideQualityActivity target;

  public SlideQualityActivity_ViewBinding(SlideQualityActivity target, View source) {
    this.target = target;

    target.slideQualityInstructions = Utils.findRequiredViewAsType(source, R.id.quality_txt, "field 'slideQualityInstructions'", TextView.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
    target.slideQualityImage = Utils.findRequiredViewAsType(source, R.id.slide_quality_iv, "field 'slideQualityImage'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SlideQualityActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; any newly bound field needs a matching
    // line here.
    target.slideQualityInstructions = null;
    target.buttonHolder = null;
    target.option1 = null;
    target.option2 = null;
    target.slideQualityImage = null;
  }
}
