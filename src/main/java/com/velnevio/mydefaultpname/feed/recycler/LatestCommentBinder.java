/*
 * Fills the card's latest-comment block from index 0 of the item's comment ids and comments, and
 * hides the block when there are no comment ids. The id is looked up in getAppUsersMap for the
 * author's photo or initials, name with pronouns, and organization. bound puts one click listener
 * on both the block view and its feed_user_block child, and sets the name and organization colors.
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
import com.velnevio.mydefaultpname.feed.FeedData;

import app.binding.ViewBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Binds the card's most recent comment
 */
final class LatestCommentBinder implements ViewBinder {

	private final ImageLoaderManager dataSource;
	private final ImageConfig imageLoader;
	private OnClickListener clickListener;
	private final int commentTextColor;
	private final int orgTextColor;

	LatestCommentBinder(ImageLoaderManager dataSource, ImageConfig imageLoader,
			DrawingHost clickListener, int commentTextColor, int orgTextColor) {
		this.dataSource = dataSource;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
		this.commentTextColor = commentTextColor;
		this.orgTextColor = orgTextColor;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;

		// Load latest comment block data
		final ImageView img = (ImageView) view.findViewById(R.id.feed_user_iv);
		final TextView title =
				(TextView) view.findViewById(R.id.feed_user_name);
		final TextView by = (TextView) view.findViewById(R.id.feed_user_org);
		by.setTextColor(orgTextColor);
		final TextView message =
				(TextView) view.findViewById(R.id.feed_user_comment);

		// Emptiness is judged by the id list alone: a non-empty id list with an empty comments
		// array throws ArrayIndexOutOfBoundsException at index 0.
		if (data.getCommentIds().size() > 0) {
			view.setVisibility(View.VISIBLE);
			final AppUser data2 = (AppUser) data.getAppUsersMap().get(
					data.getCommentIds().get(0));
			// The block's tag holds the author, or null when the id is not in the map.
			view.setTag(data2);
			if (data2 != null) {
				if (AppHelper.hasText(data2.getPhoto())) {
					dataSource.displayImageWithOptions(img,
							data2.getPhoto(), imageLoader);
				} else {
					final TextDrawable.IShapeBuilder generator = TextDrawable.builder();
					img.setImageDrawable(generator.buildRound(data2.getInitials(), Color.GRAY));
				}
				// Builds "first last" and passes it, with the pronouns and the title's current
				// text size, to buildNameWithPronouns.
				title.setText(AppHelper.buildNameWithPronouns(
						String.format("%s %s", data2.getFirstName(),
								data2.getLastName()), data2.getPronouns(),
						title.getTextSize()));
				by.setText(data2.getOrganization());
			} else {
				// With no author found, image, name and organization are blanked so the block
				// shows no earlier author.
				img.setImageBitmap(null);
				title.setText("");
				by.setText("");
			}

			message.setText(data.getComments()[0]);
			message.setTextColor(commentTextColor);
		} else {
			// GONE removes the block from layout, so the card shrinks instead of keeping empty
			// space.
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		// The same listener is set on the whole view and on feed_user_block, so a tap on either
		// reaches it.
		view.setOnClickListener(clickListener);
		((TextView) view.findViewById(R.id.feed_user_name))
				.setTextColor(commentTextColor);
		view.findViewById(R.id.feed_user_block).setOnClickListener(
				clickListener);
		((TextView) view.findViewById(R.id.feed_user_org))
				.setTextColor(orgTextColor);
	}
}
