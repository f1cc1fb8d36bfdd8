/*
 * Fills LeadProfileActivity's view fields from a root view and clears them on unbind. Every lookup
 * is required, so the root must already hold all twenty-five ids before construction. The fields
 * set in the constructor and the ones nulled in unbind are the same set, and both lists must
 * change together when a field is added or removed. After unbind those activity fields are null,
 * so activity code must not read them afterwards.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Binds views for {@link LeadProfileActivity}, linking XML-layout views (held in R) with the
 * variables defined.
 *
 */
public final class LeadProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses null here to detect a
     * repeated call.
     */
    private LeadProfileActivity activity;

    public LeadProfileActivity_ViewBinding(LeadProfileActivity activity, View view) {
        this.activity = activity;

        // A missing id or a view of the wrong class makes the lookup throw with the quoted field
        // text in its message, so that text should name the field being filled.
        this.activity.progressbar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressbar'",
                ProgressBar.class);

        // The class check accepts subclasses, so the view at this id only needs to be some kind of
        // RelativeLayout.
        this.activity.bottomMenuBackground = Utils.findRequiredViewAsType(view, R.id.lead_profile_bottom_menu_background_iv,
                "field 'bottomMenuBackground'", RelativeLayout.class);

        this.activity.leadRating = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_rating,
                "field 'leadRating'", RatingBar.class);

        this.activity.leadProfilePic = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_pic,
                "field 'leadProfilePic'", ImageView.class);

        this.activity.leadName = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_name,
                "field 'leadName'", AppCompatTextView.class);

        this.activity.leadDesignation = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_designation,
                "field 'leadDesignation'", AppCompatTextView.class);

        this.activity.leadWork = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_work,
                "field 'leadWork'", AppCompatTextView.class);

        this.activity.leadPlace = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_place,
                "field 'leadPlace'", AppCompatTextView.class);

        this.activity.leadBannerLinearLayout = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_banners,
                "field 'leadBannerLinearLayout'", LinearLayout.class);

        // The three link icons are typed as AppCompatImageView, which is narrower than the plain
        // ImageView used for leadProfilePic, so the layout must place AppCompat image views or
        // their subclasses at these three ids.
        this.activity.leadLinkedin = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_linkedin,
                "field 'leadLinkedin'", AppCompatImageView.class);

        this.activity.leadPresentation = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_presentation,
                "field 'leadPresentation'", AppCompatImageView.class);

        this.activity.leadTwitter = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_twitter,
                "field 'leadTwitter'", AppCompatImageView.class);

        this.activity.llContactInformation = Utils.findRequiredViewAsType(view, R.id.ll_contact_information,
                "field 'llContactInformation'", LinearLayout.class);

        this.activity.leadCellPhone = Utils.findRequiredViewAsType(view, R.id.lead_profile_cell_phone,
                "field 'leadCellPhone'", AppCompatTextView.class);

        this.activity.leadOfficePhone = Utils.findRequiredViewAsType(view, R.id.lead_profile_office_phone,
                "field 'leadOfficePhone'", AppCompatTextView.class);

        this.activity.leadEmail = Utils.findRequiredViewAsType(view, R.id.lead_profile_email,
                "field 'leadEmail'", AppCompatTextView.class);

        // Biography and notes each bind a title view and a detail view as separate
        // AppCompatTextView fields.
        this.activity.leadBiographyTitle = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_biography,
                "field 'leadBiographyTitle'", AppCompatTextView.class);

        this.activity.leadBiographyDetail = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_biography_Detail,
                "field 'leadBiographyDetail'", AppCompatTextView.class);

        this.activity.leadNotes = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_notes,
                "field 'leadNotes'", AppCompatTextView.class);

        // Binding order has no effect here, because each lookup is independent and only reads the
        // root view.
        this.activity.llQuestions = Utils.findRequiredViewAsType(view, R.id.llQuestions,
                "field 'llQuestions'", LinearLayout.class);

        this.activity.leadNotesDetail = Utils.findRequiredViewAsType(view, R.id.lead_profile_lead_notes_detail,
                "field 'leadNotesDetail'", AppCompatTextView.class);

        // The view at llActions must be a RecyclerView, and the class check rejects a LinearLayout
        // there.
        this.activity.leadActions = Utils.findRequiredViewAsType(view, R.id.llActions, "field 'leadActions'",
                RecyclerView.class);

        // The three tertiary menu views are checked against three different classes:
        // RelativeLayout, ImageView and LinearLayout.
        this.activity.tertiaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu,
                "field 'tertiaryMenuLayout'", RelativeLayout.class);

        this.activity.tertiaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_background_iv,
                "field 'tertiaryMenuBackground'", ImageView.class);

        this.activity.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_icons,
                "field 'tertiaryMenuIconLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        // Read once, so the null check and the clearing below use the same reference.
        LeadProfileActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the null check and throws
        // IllegalStateException.
        this.activity = null;

        // Nulling each field drops the activity's references to its views, and all twenty-five
        // fields bound in the constructor are cleared here.
        activity.progressbar = null;
        activity.bottomMenuBackground = null;
        activity.leadRating = null;
        activity.leadProfilePic = null;
        activity.leadName = null;
        activity.leadDesignation = null;
        activity.leadWork = null;
        activity.leadPlace = null;
        activity.leadBannerLinearLayout = null;
        activity.leadLinkedin = null;
        activity.leadPresentation = null;
        activity.leadTwitter = null;
        activity.llContactInformation = null;
        activity.leadCellPhone = null;
        activity.leadOfficePhone = null;
        activity.leadEmail = null;
        activity.leadBiographyTitle = null;
        activity.leadBiographyDetail = null;
        activity.leadNotes = null;
        activity.llQuestions = null;
        activity.leadNotesDetail = null;
        activity.leadActions = null;
        activity.tertiaryMenuLayout = null;
        activity.tertiaryMenuBackground = null;
        activity.tertiaryMenuIconLayout = null;
    }
}
