package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Wires the photo post screen's views and its cancel and save buttons. Each required view must
 * exist in the layout, or the lookup fails.
 */
public class TearSheetFeedActivity_ViewBinding implements Unbinder {
  private TearSheetFeedActivity activity;

  private View cancelView;
  private View saveView;

  public TearSheetFeedActivity_ViewBinding(final TearSheetFeedActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.newCaption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'newCaption'", EditText.class);
    // Cancel and save keep their views so unbind can remove the click listeners.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveButton' and method 'postData'");
    activity.saveButton = Utils.castView(view, R.id.tv_save, "field 'saveButton'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.postData();
      }
    });
    activity.cameraPicture = Utils.findRequiredViewAsType(source, R.id.camera_picture, "field 'cameraPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelPost'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.cancelPost();
      }
    });
  }

  @Override
  public final void unbind() {
    TearSheetFeedActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.newCaption = null;
    activity.saveButton = null;
    activity.cameraPicture = null;

    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
