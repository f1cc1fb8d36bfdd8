/*
 * Resolves fourteen views of the booth display screen by id under the source view into the
 * activity's fields, and nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when an id is absent or its view has another type,
 * naming the field in the message. After unbind the target is null, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class BoothDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, and its null state doubles as the "already
   * unbound" flag.
   */
  private BoothDisplayActivity target;

  public BoothDisplayActivity_ViewBinding(BoothDisplayActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.boothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number, "field 'boothNumber'", TextView.class);
    target.companyScrollableData = Utils.findRequiredViewAsType(source, R.id.company_scrollable_data, "field 'companyScrollableData'", TextView.class);
    // The four exhibitor logo slots are separate required bindings, so the layout must contain all
    // four ids.
    target.exLogo1 = Utils.findRequiredViewAsType(source, R.id.exLogo1, "field 'exLogo1'", ImageView.class);
    target.exLogo2 = Utils.findRequiredViewAsType(source, R.id.exLogo2, "field 'exLogo2'", ImageView.class);
    target.exLogo3 = Utils.findRequiredViewAsType(source, R.id.exLogo3, "field 'exLogo3'", ImageView.class);
    target.exLogo4 = Utils.findRequiredViewAsType(source, R.id.exLogo4, "field 'exLogo4'", ImageView.class);
    target.facebookLink = Utils.findRequiredViewAsType(source, R.id.facebook_link, "field 'facebookLink'", ImageView.class);
    target.linkedInLink = Utils.findRequiredViewAsType(source, R.id.linked_in_link, "field 'linkedInLink'", ImageView.class);
    target.twitterLink = Utils.findRequiredViewAsType(source, R.id.twitter_link, "field 'twitterLink'", ImageView.class);
    target.instagramLink = Utils.findRequiredViewAsType(source, R.id.instagram_link, "field 'instagramLink'", ImageView.class);
    // The field name differs from its id here, because the badgeScrollView view fills
    // horizontalScrollView.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.badgeScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.staffLayout, "field 'staffLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    // Takes and clears the target first, so any later unbind stops at the check before nulling
    // fields.
    BoothDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity stop holding onto this layout.
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.exLogo3 = null;
    target.exLogo4 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;
    target.instagramLink = null;
    target.horizontalScrollView = null;
    target.staffLayout = null;
  }
}
