/*
 * Fills a LinearLayout with one inflated feed_comment_body row for each comment after the first,
 * because index 0 is shown by LatestCommentBinder. The comment text at index i is paired with the
 * id at the same index of getCommentIds, and that id is looked up in getAppUsersMap for the
 * author. Each row gets the shared click listener, the author as its tag, and the main text color
 * for name and message.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import app.binding.ViewBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Populates the comment list with the comments that follow the latest one.
 *
 */
final class CommentListBinder implements ViewBinder {

	private final int textColor;
	private final ImageLoaderManager dataSource;
	private final ImageConfig imageLoader;
	private OnClickListener clickListener;

	CommentListBinder(ImageLoaderManager dataSource, ImageConfig imageLoader,
			DrawingHost clickListener, int textColor) {
		this.dataSource = dataSource;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
		this.textColor = textColor;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		final String[] comments = data.getComments();
		final List correspondingAppUserIds = data.getCommentIds();

		final LinearLayout insertPoint = (LinearLayout) view;
		// Clearing first keeps a reused layout from stacking the rows of its previous item. With
		// zero or one comment the layout stays empty.
		insertPoint.removeAllViews();
		// Example: a comments array of length 3 adds two rows, for indexes 1 and 2.
		if (comments.length > 1) {

			LayoutInflater inflater = (LayoutInflater) view.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Start at 2nd element since 1st element holds latest comment
			for (int i = 1; i < comments.length; i++) {
				// With a null parent, the root layout params from the XML are not applied, and
				// addView later gives the row default LinearLayout params.
				final View v = inflater.inflate(
						R.layout.feed_comment_body, null);

				v.setOnClickListener(clickListener);
				final ImageView img = (ImageView) v
						.findViewById(R.id.feed_user_iv);
				final TextView by = (TextView) v
						.findViewById(R.id.feed_user_name);
				final TextView message = (TextView) v
						.findViewById(R.id.feed_user_comment);

				by.setTextColor(textColor);
				message.setTextColor(textColor);
				v.setVisibility(View.VISIBLE);

				// Assumes getCommentIds has at least as many entries as comments; a shorter list
				// throws IndexOutOfBoundsException from List.get.
				final AppUser user = (AppUser) data.getAppUsersMap().get(
						correspondingAppUserIds.get(i));

				v.setTag(user);
				if (user != null) {
					// Without a photo URL, a gray round badge of the user's initials is drawn
					// instead.
					if (AppHelper.hasText(user.getPhoto())) {
						dataSource.displayImageWithOptions(img,
								user.getPhoto(), imageLoader);
					} else {
						final TextDrawable.IShapeBuilder generator = TextDrawable.builder();
						img.setImageDrawable(generator.buildRound(user.getInitials(), Color.GRAY));
					}
					by.setText(String.format("%s %s", user.getFirstName(),
							user.getLastName()));
				} else {
					// An id missing from the map leaves a blank image and name, but the comment
					// text is still shown.
					img.setImageBitmap(null);
					by.setText("");
				}

				message.setText(comments[i]);

				insertPoint.addView(v);
			}
		}

	}

	@Override
	public void bound(View view) {
		final View v = ((LayoutInflater) view.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.feed_comment_body, null);

		((TextView) v.findViewById(R.id.feed_user_name))
				.setTextColor(textColor);

		v.setBackgroundColor(Color.WHITE);
	}
}
