/*
 * Connects the views of an inflated detail layout to the matching fields of a
 * TeamMemberDetailsActivity, and later releases them. The constructor looks up each view by
 * resource id and expected class and assigns it straight into the activity's field. unbind nulls
 * those same fields and the binding's own reference to the activity. The binding is single-use:
 * once unbind has run, a second call throws instead of silently doing nothing.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class TeamMemberDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind recognises that the
     * bindings were already released.
     */
    private TeamMemberDetailsActivity target;

    public TeamMemberDetailsActivity_ViewBinding(TeamMemberDetailsActivity target, View view) {
        // Every lookup below is required: Butter Knife's findRequiredViewAsType fails when the id
        // is missing from the view tree or the view has another class. The quoted field name is
        // only used in that failure message. The fields are assigned directly, so they must be
        // accessible from this package.
        this.target = target;
        target.teamMemberPic = Utils.findRequiredViewAsType(view, R.id.team_member_pic, "field 'teamMemberPic'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.name_txt, "field 'name'", TextView.class);
        target.position = Utils.findRequiredViewAsType(view, R.id.position_txt, "field 'position'", TextView.class);
        target.organization = Utils.findRequiredViewAsType(view, R.id.org_txt, "field 'organization'", TextView.class);
        target.twitterHandle = Utils.findRequiredViewAsType(view, R.id.twitter_handle_txt, "field 'twitterHandle'", TextView.class);
        target.cellPhone = Utils.findRequiredViewAsType(view, R.id.cell_phone_txt, "field 'cellPhone'", TextView.class);
        target.officePhone = Utils.findRequiredViewAsType(view, R.id.office_phone_txt, "field 'officePhone'", TextView.class);
        target.email = Utils.findRequiredViewAsType(view, R.id.email_txt, "field 'email'", TextView.class);
        target.socialGrid = Utils.findRequiredViewAsType(view, R.id.social_grid, "field 'socialGrid'", TableLayout.class);
        target.biography = Utils.findRequiredViewAsType(view, R.id.bio_wv, "field 'biography'", WebView.class);
        target.tertiaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
        target.tertiaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
        target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        TeamMemberDetailsActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields that may have been
        // re-bound by a newer binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The held reference is dropped first, so any later call reaches the guard above. Then
            // each view field is nulled so the activity no longer keeps the destroyed view
            // hierarchy reachable.
            this.target = null;
            target.teamMemberPic = null;
            target.name = null;
            target.position = null;
            target.organization = null;
            target.twitterHandle = null;
            target.cellPhone = null;
            target.officePhone = null;
            target.email = null;
            target.socialGrid = null;
            target.biography = null;
            target.tertiaryMenuLayout = null;
            target.tertiaryMenuBackground = null;
            target.tertiaryMenuIconLayout = null;
        }
    }
}
