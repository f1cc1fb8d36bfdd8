/*
 * Assembles a FeedRowConfig for feed_row cells by creating one binder per slot from the feed
 * settings, the theme styler and the image loader. Listeners are shared in pairs: one
 * LikeClickListener serves the name text and the heart icon, one CommentClickListener serves the
 * share text and share icon, and one ShareClickListener serves the menu text and menu icon. Each
 * call to createRowConfig builds new binders and listeners, so two configs reuse none of them.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;
import android.graphics.Color;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedDataQuery;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.feed.FeedSyncSender;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.listing.EmptyViewBinder;
import binding.ImageTintBinder;
import binding.TextColorBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.util.ThemeStyler;

/**
 * Builds the necessary binders for the feed row RecyclerView cells
 *
 */
public final class FeedRowBuilder {

	final Activity activity;
	final Conference conference;
	final FeedDataQuery feedHandler;
	private final FeedSettings feedSettings;
	/**
	 * Handed to PhotoBinder, LatestCommentBinder and CommentListBinder as their image-loading
	 * manager.
	 */
	private final ImageLoaderManager cardStyle;
	private final ImageConfig imageLoader;
	/**
	 * Supplies the base background and foreground colors; createRowConfig derives a local styler
	 * from it.
	 */
	final ThemeStyler shareBarStyle;
	private final AccountDetails accountDetails;

	public FeedRowBuilder(BaseActivity activity, FeedSettings feedSettings,
			ImageLoaderManager cardStyle, ImageConfig imageLoader,
			ThemeStyler shareBarStyle, Conference conference,
			AccountDetails accountDetails,
			FeedDataQuery feedHandler) {
		this.activity = activity;
		this.feedSettings = feedSettings;
		this.cardStyle = cardStyle;
		this.imageLoader = imageLoader;
		this.shareBarStyle = shareBarStyle;
		this.conference = conference;
		this.accountDetails = accountDetails;
		this.feedHandler = feedHandler;
	}

	/**
	 * Builds a fresh FeedRowConfig for the feed_row layout. Any slot not assigned here keeps the
	 * EmptyViewBinder set by the FeedRowConfig constructor.
	 */
	public final FeedRowConfig createRowConfig() {
		final CardColorBinder cardColorBinder =
				new CardColorBinder(feedSettings.getSafeCellBackgroundColor());
		
		final BackgroundColorBinder toolbarColorBinder = new BackgroundColorBinder(
				feedSettings.getSafeCellToolbarBackgroundColor());
		
		// Date text and like-count text are wrapped with a fixed black, #000000, that ignores the
		// feed settings.
		final TextColorBinder dateBinder =
				new TextColorBinder(new DateTextBinder(), Color.parseColor("#000000"));
		final PhotoBinder photoBinder = new PhotoBinder(cardStyle, imageLoader,
				new ImageOpenClickListener(this));
		// The local styler keeps the base background and takes its foreground from
		// feedSettings.getShareBarFgColor, given the base foreground. It shadows the field of the
		// same name for the rest of this method.
		final ThemeStyler shareBarStyle = new ThemeStyler(
				this.shareBarStyle.getBackgroundColor(),
				feedSettings.getShareBarFgColor(this.shareBarStyle.getForegroundColor()));
		final TextColorBinder likeCountBinder =
				new TextColorBinder(new LikeCountBinder(), Color.parseColor("#000000"));
		// The sync sender gets its own SyncDataDao built for this conference.
		final LikeClickListener likeClickListener = new LikeClickListener(this,
				new FeedSyncSender(activity, accountDetails,
						new SyncDataDao(activity, conference)));

		// The name text and the heart icon share one like listener instance.
		final ClickableTextBinder nameBinder =
				new ClickableTextBinder(likeClickListener, shareBarStyle);
		final LikeIconBinder likeIconBinder =
				new LikeIconBinder(likeClickListener, shareBarStyle);
		final CommentClickListener commentClickListener = 
				new CommentClickListener(this);
		final ClickableTextBinder shareTextBinder =
				new ClickableTextBinder(commentClickListener, shareBarStyle);
		// The share and menu icons are tinted with the local styler's foreground color over an
		// EmptyViewBinder.
		final ClickTagBinder shareBinder = new ClickTagBinder(
				commentClickListener, new ImageTintBinder(new EmptyViewBinder(), shareBarStyle.getForegroundColor()));
		final ShareClickListener shareClickListener =
				new ShareClickListener(this);
		final ClickableTextBinder menuBinder =
				new ClickableTextBinder(shareClickListener, shareBarStyle);
		final ClickTagBinder menuActionBinder = new ClickTagBinder(
				shareClickListener, new ImageTintBinder(new EmptyViewBinder(), shareBarStyle.getForegroundColor()));
		feedSettings.getSafeThumbnailBorderColor();
		// The latest comment uses the main text color for the comment and name, and the sub text
		// color for the organization.
		final LatestCommentBinder latestCommentBinder =
				new LatestCommentBinder(cardStyle, imageLoader,
						new DrawingHost(), feedSettings.getSafeCellMainTextColor(),
						feedSettings.getSafeCellSubTextColor());
		feedSettings.getSafeThumbnailBorderColor();
		// Earlier comments use only the main text color, for both name and message.
		final CommentListBinder commentsBinder =
				new CommentListBinder(cardStyle, imageLoader, new DrawingHost(),
						feedSettings.getSafeCellMainTextColor());
		feedSettings.getSafeCellSubTextColor();
		// Slots not set below, such as header, footer, empty, loading and placeholder, keep the
		// constructor defaults.
		final FeedRowConfig rowConfig = new FeedRowConfig();
		rowConfig.cardColorBinder = cardColorBinder;
		rowConfig.toolbarColorBinder = toolbarColorBinder;
		rowConfig.dateBinder = dateBinder;
		rowConfig.photoBinder = photoBinder;
		rowConfig.likeCountBinder = likeCountBinder;
		rowConfig.nameBinder = nameBinder;
		rowConfig.likeIconBinder = likeIconBinder;
		rowConfig.shareTextBinder = shareTextBinder;
		rowConfig.shareBinder = shareBinder;
		rowConfig.menuBinder = menuBinder;
		rowConfig.menuActionBinder = menuActionBinder;
		rowConfig.latestCommentBinder = latestCommentBinder;
		rowConfig.commentsBinder = commentsBinder;
		// Replaces the recycler_row layout that the FeedRowConfig constructor sets.
		rowConfig.layoutId = R.layout.feed_row;
		return rowConfig;
	}
}
