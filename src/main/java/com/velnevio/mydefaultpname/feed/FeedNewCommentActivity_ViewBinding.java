package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

/**
 * Wires the comment screen's views and its post button. Each required view must exist in the
 * layout, or the lookup fails.
 */
public class FeedNewCommentActivity_ViewBinding implements Unbinder {
  private FeedNewCommentActivity activity;

  private View postView;

  public FeedNewCommentActivity_ViewBinding(final FeedNewCommentActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.newComment = Utils.findRequiredViewAsType(source, R.id.new_comment, "field 'newComment'", EditText.class);
    activity.commentIcon = Utils.findRequiredViewAsType(source, R.id.feed_comment_icon, "field 'commentIcon'", ImageView.class);
    activity.commentText = Utils.findRequiredViewAsType(source, R.id.feed_comment_text, "field 'commentText'", TextView.class);
    // The post button keeps its view so unbind can remove the click listener.
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'postComment'");
    activity.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.postComment(p0);
      }
    });
    activity.characterCountLayout = Utils.findRequiredViewAsType(source, R.id.character_count_layout, "field 'characterCountLayout'", LinearLayout.class);
    activity.charsRemainingTV = Utils.findRequiredViewAsType(source, R.id.chars_remaining_textview, "field 'charsRemainingTV'", TextView.class);
    activity.charsUsedTV = Utils.findRequiredViewAsType(source, R.id.chars_used_textview, "field 'charsUsedTV'", TextView.class);
    activity.slashTV = Utils.findRequiredViewAsType(source, R.id.slash_textview, "field 'slashTV'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    FeedNewCommentActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.newComment = null;
    activity.commentIcon = null;
    activity.commentText = null;
    activity.post = null;
    activity.characterCountLayout = null;
    activity.charsRemainingTV = null;
    activity.charsUsedTV = null;
    activity.slashTV = null;
    activity.toolbar = null;

    postView.setOnClickListener(null);
    postView = null;
  }
}
