/*
 * Binds one AppUser to a row, showing the photo or an initials badge, the name as "first last",
 * the organization, and one comment picked by row position from an array fixed at construction.
 * bound sets the click listener and the name and organization colors. feed_user_org is colored in
 * both methods, with orgTextColor in bind and bodyTextColor in bound, so whichever runs last
 * decides its color.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUser;

import app.binding.ViewBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Binds user info and one of the comments to a user row.
 * 
 *
 */
final class UserRowBinder implements ViewBinder {

	private final int commentTextColor;
	private final int bodyTextColor;
	private final ImageLoaderManager dataSource;
	private final ImageConfig imageLoader;
	private final int orgTextColor;
	/**
	 * Stored as passed; the binder reads it by row position.
	 */
	private final String[] comments;
	private OnClickListener clickListener;

	UserRowBinder(ImageLoaderManager dataSource, ImageConfig imageLoader,
			int orgTextColor, DrawingHost clickListener, int commentTextColor,
			int bodyTextColor, String[] comments) {
		this.dataSource = dataSource;
		this.imageLoader = imageLoader;
		this.orgTextColor = orgTextColor;
		this.clickListener = clickListener;
		this.commentTextColor = commentTextColor;
		this.bodyTextColor = bodyTextColor;
		this.comments = comments;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final AppUser data = (AppUser) pData;
		final ImageView img = (ImageView) view.findViewById(R.id.feed_user_iv);
		final TextView title =
				(TextView) view.findViewById(R.id.feed_user_name);
		final TextView by = (TextView) view.findViewById(R.id.feed_user_org);
		by.setTextColor(orgTextColor);
		final TextView message =
				(TextView) view.findViewById(R.id.feed_user_comment);

		// The row's tag is its AppUser, because one listener instance is shared by every row.
		view.setTag(data);

		if (AppHelper.hasText(data.getPhoto())) {
			dataSource.displayImageWithOptions(img, data.getPhoto(),
					imageLoader);
		} else {
			final TextDrawable.IShapeBuilder generator = TextDrawable.builder();
			img.setImageDrawable(generator.buildRound(data.getInitials(), Color.GRAY));
		}

		title.setText(String.format("%s %s", data.getFirstName(),
				data.getLastName()));
		by.setText(data.getOrganization());
		message.setTextColor(commentTextColor);
		// Position p shows comments[p - 1], so position 1 shows comments[0]. Position 0 gives
		// index -1 and throws ArrayIndexOutOfBoundsException, as does any position above
		// comments.length.
		message.setText(comments[pPosition - 1]);
	}

	@Override
	public void bound(View view) {
		view.setOnClickListener(clickListener);
		((TextView) view.findViewById(R.id.feed_user_name))
				.setTextColor(commentTextColor);
		((TextView) view.findViewById(R.id.feed_user_org))
				.setTextColor(bodyTextColor);
	}

}
