/*
 * Wires FeedImageActivity's views from its root view: each required view is looked up by id and
 * cast, failing if it is absent, and the save, email and text views get click listeners that hold
 * the activity. unbind undoes this once, nulling the activity's fields and detaching the
 * listeners; a second call throws.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class FeedImageActivity_ViewBinding implements Unbinder {
  private FeedImageActivity activity;

  private View saveView;
  private View emailView;
  private View textView;

  public FeedImageActivity_ViewBinding(FeedImageActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    activity.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    // Each clickable view is also kept here so unbind can remove its listener after the activity's
    // fields are already null.
    saveView = view;
    view.setOnClickListener(new FeedImageSaveClickListener(activity));

    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'emailClicked'");
    activity.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new FeedImageEmailClickListener(activity));

    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClicked'");
    activity.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new FeedImageTextClickListener(activity));

    activity.image = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'image'", ImageView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Kept as a plain View, so no cast is needed.
    activity.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    activity.shareButtons = Utils.findRequiredViewAsType(source, R.id.share_buttons, "field 'shareButtons'", LinearLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    // Copied to a local before the field is cleared: the nulling below still has the activity,
    // while a repeat call finds null and throws.
    FeedImageActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.save = null;
    activity.email = null;
    activity.text = null;
    activity.image = null;
    activity.progressBar = null;
    activity.rootView = null;
    activity.shareButtons = null;
    activity.toolbar = null;

    // Clearing the listeners drops their reference to the activity along with the views.
    saveView.setOnClickListener(null);
    saveView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    textView.setOnClickListener(null);
    textView = null;
  }
}
