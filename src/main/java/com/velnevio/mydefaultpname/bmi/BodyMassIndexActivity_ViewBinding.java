/*
 * Looks up each view of the body mass index screen by id under the given source view, stores it in
 * the activity's matching field, and clears every field again on unbind.
 * Utils.findRequiredViewAsType throws if an id is absent or its view has another type, and the
 * quoted field name appears in the message. Because unbind drops the target reference, a second
 * unbind throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class BodyMassIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state marks the bindings as already
   * cleared.
   */
  private BodyMassIndexActivity target;

  /**
   * Every id looked up here must exist under source as the stated widget type, or construction
   * stops at the first failure.
   */
  public BodyMassIndexActivity_ViewBinding(BodyMassIndexActivity target, View source) {
    this.target = target;

    target.weight = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weight'", EditText.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height_et, "field 'height'", EditText.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.results_tv, "field 'results'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.heightIcon = Utils.findRequiredViewAsType(source, R.id.height_iv, "field 'heightIcon'", ImageView.class);
    target.weightIcon = Utils.findRequiredViewAsType(source, R.id.weight_iv, "field 'weightIcon'", ImageView.class);
    target.heightText = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightText'", TextView.class);
    target.weightText = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightText'", TextView.class);
    target.bodyMassIndexLabel = Utils.findRequiredViewAsType(source, R.id.body_mass_index_tv, "field 'bodyMassIndexLabel'", TextView.class);
    target.calculateButton = Utils.findRequiredViewAsType(source, R.id.calculate_btn, "field 'calculateButton'", Button.class);
    target.bodyMassTable = Utils.findRequiredViewAsType(source, R.id.body_mass_table_btn, "field 'bodyMassTable'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    // Captures the target and nulls it before touching any field, so a repeated unbind fails at
    // the check instead of running again.
    BodyMassIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no reference to this view tree.
    target.weight = null;
    target.height = null;
    target.results = null;
    target.baseView = null;
    target.heightIcon = null;
    target.weightIcon = null;
    target.heightText = null;
    target.weightText = null;
    target.bodyMassIndexLabel = null;
    target.calculateButton = null;
    target.bodyMassTable = null;
    target.scrollView = null;
  }
}
