package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Wires the attendee profile screen's views, its section headings and icons, and its submit
 * button. Each required view must exist in the layout, or the lookup fails.
 */
public class AttendeeProfileActivity_ViewBinding implements Unbinder {
  private AttendeeProfileActivity activity;

  private View submitView;

  public AttendeeProfileActivity_ViewBinding(final AttendeeProfileActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
    activity.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    activity.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    activity.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    activity.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    activity.pronouns_et = Utils.findRequiredViewAsType(source, R.id.pronouns_et, "field 'pronouns_et'", EditText.class);
    activity.pronounsSpinner = Utils.findRequiredViewAsType(source, R.id.pronouns_spinner, "field 'pronounsSpinner'", Spinner.class);
    activity.pronounsSelfDescribe = Utils.findRequiredViewAsType(source, R.id.pronouns_Self_describe_et, "field 'pronounsSelfDescribe'", EditText.class);
    activity.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
    activity.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
    activity.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    activity.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
    activity.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    activity.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
    activity.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    activity.stateHider = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider'");
    activity.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
    activity.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
    activity.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    activity.blog = Utils.findRequiredViewAsType(source, R.id.blog_et, "field 'blog'", EditText.class);
    activity.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
    activity.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
    activity.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_et, "field 'facebook'", EditText.class);
    activity.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
    activity.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
    activity.questionHolder = Utils.findRequiredViewAsType(source, R.id.question_holder, "field 'questionHolder'", LinearLayout.class);
    // The submit button keeps its view so unbind can remove the click listener.
    view = Utils.findRequiredView(source, R.id.submit_buttom, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.submit(p0);
      }
    });
    activity.details = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
    activity.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
  }

  @Override
  public final void unbind() {
    AttendeeProfileActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.contactDetailsHolder = null;
    activity.subtitle = null;
    activity.attendeePhotoIV = null;
    activity.first_name_et = null;
    activity.last_name_et = null;
    activity.pronouns_et = null;
    activity.pronounsSpinner = null;
    activity.pronounsSelfDescribe = null;
    activity.position_et = null;
    activity.organization_et = null;
    activity.city_et = null;
    activity.state_et = null;
    activity.stateSpinner = null;
    activity.country_et = null;
    activity.countrySpinner = null;
    activity.stateHider = null;
    activity.cell_phone_et = null;
    activity.office_phone_et = null;
    activity.email_et = null;
    activity.blog = null;
    activity.bio = null;
    activity.organizationWebsite = null;
    activity.facebook = null;
    activity.twitter = null;
    activity.linkedIn = null;
    activity.questionHolder = null;
    activity.details = null;
    activity.icons = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
