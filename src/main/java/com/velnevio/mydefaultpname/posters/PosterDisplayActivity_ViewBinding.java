/*
 * Connects twenty views of a PosterDisplayActivity layout to the activity's fields and later
 * clears them. The constructor looks up each view by id in the source view and assigns it to the
 * matching field, and unbind nulls the same fields. The only state is the target reference: the
 * constructor sets it and the first unbind clears it, so a second unbind throws.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class PosterDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that to detect a repeated call.
   */
  private PosterDisplayActivity target;

  public PosterDisplayActivity_ViewBinding(PosterDisplayActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils.findRequiredViewAsType throws
    // IllegalStateException when the id is absent from source or the view has another type, and
    // the quoted field name goes into that message. If the layout drops or retypes any of these
    // ids, binding fails here instead of leaving a null field.
    target.blueLabelTv = Utils.findRequiredViewAsType(source, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
    target.yellowLabelTv = Utils.findRequiredViewAsType(source, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
    target.redLabelTv = Utils.findRequiredViewAsType(source, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
    target.posterThumbnail = Utils.findRequiredViewAsType(source, R.id.poster_thumbnail_iv, "field 'posterThumbnail'", ImageView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track_tv, "field 'track'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'room'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.primaryPresenterLabel = Utils.findRequiredViewAsType(source, R.id.primary_presenter_label_tv, "field 'primaryPresenterLabel'", TextView.class);
    target.primaryPresenterName = Utils.findRequiredViewAsType(source, R.id.primary_presenter_name_tv, "field 'primaryPresenterName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTime'", TextView.class);
    // posterAbstract is bound as a WebView, so poster_abstract_wv must be a WebView in the layout.
    target.posterAbstract = Utils.findRequiredViewAsType(source, R.id.poster_abstract_wv, "field 'posterAbstract'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.posterDate = Utils.findRequiredViewAsType(source, R.id.poster_date_tv, "field 'posterDate'", TextView.class);
    target.posterTime = Utils.findRequiredViewAsType(source, R.id.poster_time_tv, "field 'posterTime'", TextView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.has_audio_tv, "field 'audio'", TextView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.badgeHolder = Utils.findRequiredViewAsType(source, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
    target.posterAuthorHolder = Utils.findRequiredViewAsType(source, R.id.poster_author_holder_ll, "field 'posterAuthorHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterDisplayActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the
    // views; a field added above needs a matching line here.
    target.blueLabelTv = null;
    target.yellowLabelTv = null;
    target.redLabelTv = null;
    target.posterThumbnail = null;
    target.track = null;
    target.room = null;
    target.title = null;
    target.primaryPresenterLabel = null;
    target.primaryPresenterName = null;
    target.dateTime = null;
    target.posterAbstract = null;
    target.progressBar = null;
    target.posterDate = null;
    target.posterTime = null;
    target.audio = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.badgeHolder = null;
    target.posterAuthorHolder = null;
  }
}
