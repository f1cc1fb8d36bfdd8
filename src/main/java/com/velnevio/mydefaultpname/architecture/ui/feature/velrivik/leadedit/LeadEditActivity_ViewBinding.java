package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit;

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
 * Binds the lead edit screen's fields, section headings and icons, and its save, cancel and
 * country lookup clicks.
 */
public final class LeadEditActivity_ViewBinding implements Unbinder {
    /** The country lookup button; the id is kept as the code gives it. */
    private static final int COUNTRY_SUBMIT_ID = 2131363007;

    private LeadEditActivity target;

    private View saveButton;
    private View cancelButton;
    private View submitButton;

    public LeadEditActivity_ViewBinding(final LeadEditActivity target, View source) {
        this.target = target;

        target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
        target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
        target.stateHider = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider'");
        target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
        target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
        target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
        target.pronouns_et = Utils.findRequiredViewAsType(source, R.id.pronouns_et, "field 'pronouns_et'", EditText.class);
        target.pronounsSpinner = Utils.findRequiredViewAsType(source, R.id.pronouns_spinner, "field 'pronounsSpinner'", Spinner.class);
        target.pronounsSelfDescribe = Utils.findRequiredViewAsType(source, R.id.pronouns_Self_describe_et, "field 'pronounsSelfDescribe'", EditText.class);
        target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
        target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
        target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
        target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
        target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
        target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
        target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
        target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
        target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
        target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
        target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
        target.details = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
        target.icons = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));

        saveButton = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveBtnClick'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveBtnClick();
            }
        });
        submitButton = Utils.findRequiredView(source, COUNTRY_SUBMIT_ID, "method 'submit'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit(view);
            }
        });
        cancelButton = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelBtnClick'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelBtnClick();
            }
        });
    }

    @Override
    public final void unbind() {
        LeadEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.state_et = null;
        target.linkedIn = null;
        target.loading = null;
        target.stateHider = null;
        target.attendeePhotoIV = null;
        target.first_name_et = null;
        target.last_name_et = null;
        target.pronouns_et = null;
        target.pronounsSpinner = null;
        target.pronounsSelfDescribe = null;
        target.countrySpinner = null;
        target.country_et = null;
        target.stateSpinner = null;
        target.organization_et = null;
        target.organizationWebsite = null;
        target.city_et = null;
        target.cell_phone_et = null;
        target.office_phone_et = null;
        target.email_et = null;
        target.twitter = null;
        target.position_et = null;
        target.bio = null;
        target.details = null;
        target.icons = null;

        saveButton.setOnClickListener(null);
        saveButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
