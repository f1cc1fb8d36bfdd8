package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

/**
 * The views of one child row of {@link UniversalSearchExpandableListAdapter}, looked up once when
 * the row is inflated. Each group inflates its own row layout, so a view that layout lacks stays
 * null: list rows use the row_* views, feed rows the feed_* views, more-info rows the views of
 * event_more_info_row.
 */
final class UniversalSearchExpandableListAdapter$UniversalItem {

	// list rows
	final TextView preTitle;
	final TextView title;
	final ImageView bookmarked;
	final ImageView visited;
	final ImageView thumbnail;
	final ImageView audio;
	final TextView subhead;
	final TextView secondSubhead;
	final TextView timestamp;
	final TextView filesize;
	final View continuable;
	final View extra;
	final View badgeHolder;
	final ImageView badge1;
	final ImageView badge2;
	final View compoundButton;

	// feed rows
	final View cell;
	final View secondaryLayoutHolder;
	final View image;
	final View rowLikes;
	final View rowLike;
	final View rowLikeImage;
	final View rowShare;
	final View rowShareImage;
	final View rowComment;
	final View rowCommentImage;
	final View comment1;
	final View appUserBlock;

	// more-info rows
	final WebView webView;
	final TextView titlem;
	final ImageView arrowView;
	final View webViewContainer;
	final View secondSubheadm;

	UniversalSearchExpandableListAdapter$UniversalItem(View row) {
		preTitle = (TextView) row.findViewById(R.id.row_pretitle_tv);
		title = (TextView) row.findViewById(R.id.row_title_tv);
		bookmarked = (ImageView) row.findViewById(R.id.row_bookmarked_iv);
		visited = (ImageView) row.findViewById(R.id.row_visited_iv);
		thumbnail = (ImageView) row.findViewById(R.id.row_icon_iv);
		audio = (ImageView) row.findViewById(R.id.row_audio_iv);
		subhead = (TextView) row.findViewById(R.id.row_subhead_tv);
		secondSubhead = (TextView) row.findViewById(R.id.row_second_subhead_tv);
		timestamp = (TextView) row.findViewById(R.id.row_timestamp_tv);
		filesize = (TextView) row.findViewById(R.id.row_filesize_tv);
		continuable = row.findViewById(R.id.continuable);
		extra = row.findViewById(R.id.row_extra_tv);
		badgeHolder = row.findViewById(R.id.badgeHolder);
		badge1 = (ImageView) row.findViewById(R.id.badge1);
		badge2 = (ImageView) row.findViewById(R.id.badge2);
		compoundButton = row.findViewById(R.id.row_switch);

		cell = row.findViewById(R.id.feed_card);
		secondaryLayoutHolder = row.findViewById(R.id.feed_toolbar);
		image = row.findViewById(R.id.feed_photo_iv);
		rowLikes = row.findViewById(R.id.feed_likes_tv);
		rowLike = row.findViewById(R.id.feed_like_tv);
		rowLikeImage = row.findViewById(R.id.feed_like_iv);
		rowShare = row.findViewById(R.id.feed_share_tv);
		rowShareImage = row.findViewById(R.id.feed_share_iv);
		rowComment = row.findViewById(R.id.feed_comment_tv);
		rowCommentImage = row.findViewById(R.id.feed_comment_iv);
		comment1 = row.findViewById(R.id.feed_comments_ll);
		appUserBlock = row.findViewById(R.id.feed_latest_comment);

		webView = (WebView) row.findViewById(R.id.bodyWebview);
		titlem = (TextView) row.findViewById(R.id.moreInfoTitle);
		arrowView = (ImageView) row.findViewById(R.id.arrow_iv);
		webViewContainer = row.findViewById(R.id.webViewContainer);
		secondSubheadm = row.findViewById(R.id.moreInfoColoredBar);
	}
}
