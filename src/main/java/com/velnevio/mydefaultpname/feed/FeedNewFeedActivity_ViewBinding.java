package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Wires the new post screen's views and click listeners. Each required view must exist in the
 * layout, or the lookup fails.
 */
public class FeedNewFeedActivity_ViewBinding implements Unbinder {
  private FeedNewFeedActivity activity;

  private View postView;
  private View addImageView;
  private View scrimView;
  private View chooseView;
  private View closeView;

  public FeedNewFeedActivity_ViewBinding(FeedNewFeedActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'postComment'");
    activity.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    postView = view;
    view.setOnClickListener(new FeedNewFeedPostClickListener(activity));

    // The add button opens the picture panel; the scrim behind the panel and its close button
    // both shut it.
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'showImageOptions'");
    activity.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", TextView.class);
    addImageView = view;
    view.setOnClickListener(new FeedNewFeedClickOnListener(activity));

    view = Utils.findRequiredView(source, R.id.image_options_close, "field 'imageOptionsClose' and method 'showImageOptions'");
    activity.imageOptionsClose = Utils.castView(view, R.id.image_options_close, "field 'imageOptionsClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new FeedNewFeedClickOffListener(activity));

    view = Utils.findRequiredView(source, R.id.image_options_scrim, "field 'imageOptionsScrim' and method 'showImageOptions'");
    activity.imageOptionsScrim = view;
    scrimView = view;
    view.setOnClickListener(new FeedNewFeedClickOffAltListener(activity));

    view = Utils.findRequiredView(source, R.id.image_options_choose, "field 'imageOptionsChoose' and method 'showImageChoices'");
    activity.imageOptionsChoose = Utils.castView(view, R.id.image_options_choose, "field 'imageOptionsChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new FeedNewFeedChooseClickListener(activity));

    activity.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", EditText.class);
    activity.characterCountLayout = Utils.findRequiredViewAsType(source, R.id.character_count_layout, "field 'characterCountLayout'", LinearLayout.class);
    activity.charsRemainingTV = Utils.findRequiredViewAsType(source, R.id.chars_remaining_textview, "field 'charsRemainingTV'", TextView.class);
    activity.charsUsedTV = Utils.findRequiredViewAsType(source, R.id.chars_used_textview, "field 'charsUsedTV'", TextView.class);
    activity.slashTV = Utils.findRequiredViewAsType(source, R.id.slash_textview, "field 'slashTV'", TextView.class);
    activity.imageOptionsLayout = Utils.findRequiredViewAsType(source, R.id.image_options_layout, "field 'imageOptionsLayout'", FrameLayout.class);
    activity.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    FeedNewFeedActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.post = null;
    activity.addImage = null;
    activity.imageOptionsClose = null;
    activity.imageOptionsScrim = null;
    activity.imageOptionsChoose = null;
    activity.newComment = null;
    activity.characterCountLayout = null;
    activity.charsRemainingTV = null;
    activity.charsUsedTV = null;
    activity.slashTV = null;
    activity.imageOptionsLayout = null;
    activity.imagePreview = null;
    activity.toolbar = null;

    // The listeners hold the activity, so they are removed to drop those references.
    postView.setOnClickListener(null);
    postView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    scrimView.setOnClickListener(null);
    scrimView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
  }
}
