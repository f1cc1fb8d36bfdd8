/*
 * Binds the activity's views for one layout: the constructor finds each view by resource id in the
 * given root view and stores it in the matching activity field, and unbind sets every one of those
 * fields back to null. Each lookup is required, so the layout must contain every id with a view of
 * the stated type, or ButterKnife throws an IllegalStateException whose message uses the quoted
 * field description. The stored activity reference also marks whether the binding is still live,
 * which allows only one successful unbind per binding.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class PresentationDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until the first unbind, and null
   * afterwards.
   */
  private PresentationDisplayActivity activity;

  /**
   * Lookups run in field order, so if one fails and throws, the fields assigned before it stay set
   * on the activity.
   */
  public PresentationDisplayActivity_ViewBinding(PresentationDisplayActivity target, View source) {
    this.activity = target;

    target.track = Utils.findRequiredViewAsType(source, R.id.track_banner_tv, "field 'track'", TextView.class);
    target.blueLabelTv = Utils.findRequiredViewAsType(source, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
    target.yellowLabelTv = Utils.findRequiredViewAsType(source, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
    target.redLabelTv = Utils.findRequiredViewAsType(source, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.img_slides, "field 'thumbnail'", ImageView.class);
    target.session = Utils.findRequiredViewAsType(source, R.id.session_tv, "field 'session'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.boostGarriRix = Utils.findRequiredViewAsType(source, R.id.boostGarriRix, "field 'boostGarriRix'", TextView.class);
    // The about_presentation and customPresFieldsWebView elements in the layout must be WebViews,
    // not TextViews, or their lookups fail.
    target.about_presentation = Utils.findRequiredViewAsType(source, R.id.about_presentation, "field 'about_presentation'", WebView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.cmeCredit = Utils.findRequiredViewAsType(source, R.id.cmeCredit, "field 'cmeCredit'", TextView.class);
    target.customPresFieldsWebView = Utils.findRequiredViewAsType(source, R.id.customPresFieldsWebView, "field 'customPresFieldsWebView'", WebView.class);
    target.slideCountDisplay = Utils.findRequiredViewAsType(source, R.id.slide_count, "field 'slideCountDisplay'", TextView.class);
    target.hasAudioText = Utils.findRequiredViewAsType(source, R.id.has_audio_text, "field 'hasAudioText'", TextView.class);
    target.sponsorHolder = Utils.findRequiredViewAsType(source, R.id.sponsor_holder, "field 'sponsorHolder'", RelativeLayout.class);
    target.sponsorsView = Utils.findRequiredViewAsType(source, R.id.sponsors, "field 'sponsorsView'", LinearLayout.class);
    target.presenterHolder = Utils.findRequiredViewAsType(source, R.id.presenter_holder_ll, "field 'presenterHolder'", LinearLayout.class);
    // This is the framework android.widget.GridLayout, so the layout element must be that class
    // and not another GridLayout.
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
    target.sponsoredByLabel = Utils.findRequiredViewAsType(source, R.id.sponsored_by, "field 'sponsoredByLabel'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared, so
    // a second call fails the check and throws instead of clearing again.
    PresentationDisplayActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field assigned in the constructor is cleared here, so the activity keeps no view
    // references after unbinding. Any field added to the constructor needs a matching line here.
    target.track = null;
    target.blueLabelTv = null;
    target.yellowLabelTv = null;
    target.redLabelTv = null;
    target.thumbnail = null;
    target.session = null;
    target.title = null;
    target.boostGarriRix = null;
    target.about_presentation = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.cmeCredit = null;
    target.customPresFieldsWebView = null;
    target.slideCountDisplay = null;
    target.hasAudioText = null;
    target.sponsorHolder = null;
    target.sponsorsView = null;
    target.presenterHolder = null;
    target.badgeHolder = null;
    target.sponsoredByLabel = null;
    target.scrollview = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;
  }
}
