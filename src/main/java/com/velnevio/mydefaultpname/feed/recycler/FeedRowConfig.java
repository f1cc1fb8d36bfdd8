/*
 * Serves as a mutable holder that adapter code reads, filled by direct field assignment instead of
 * setters. The constructor gives every slot a safe default, so a builder such as FeedRowBuilder
 * sets only the slots its layout uses. It also carries the item list, a loading flag and a single
 * FeedData.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import app.listing.EmptyViewBinder;
import app.binding.ViewBinder;

/**
 * Holds the layout, the binders and the item click listener used to
 * configure the RecyclerView adapter.
 */
public final class FeedRowConfig {
	/**
	 * These slots are typed EmptyViewBinder, so they can hold only that binder or a subclass,
	 * unlike the ViewBinder slots below.
	 */
	public EmptyViewBinder headerBinder;
	public EmptyViewBinder footerBinder;
	public EmptyViewBinder emptyBinder;
	public EmptyViewBinder loadingBinder;
	/**
	 * Package-private; it is not null right after construction, because it starts as an
	 * EmptyItemClickListener.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	public EmptyViewBinder titleBinder;
	public EmptyViewBinder subtitleBinder;
	public EmptyViewBinder actionBinder;
	public EmptyViewBinder badgeBinder;
	public ViewBinder dateBinder;
	public ViewBinder cardColorBinder;
	public ViewBinder toolbarColorBinder;
	public ViewBinder photoBinder;
	public ViewBinder likeCountBinder;
	public ViewBinder nameBinder;
	public ViewBinder likeIconBinder;
	public ViewBinder shareTextBinder;
	public ViewBinder shareBinder;
	public ViewBinder menuBinder;
	public ViewBinder menuActionBinder;
	public ViewBinder commentsBinder;
	public ViewBinder latestCommentBinder;
	/**
	 * Starts as recycler_row; FeedRowBuilder sets feed_row.
	 */
	int layoutId;
	/**
	 * Raw List with no element type.
	 */
	List items;
	boolean loading;
	public ViewBinder placeholderBinder;
	FeedData feedData;

	/**
	 * Every binder slot starts as one shared EmptyViewBinder, so a caller can fill only some slots.
	 * placeholderBinder alone starts null.
	 */
	public FeedRowConfig() {
		EmptyViewBinder emptyBinder = new EmptyViewBinder();

		this.layoutId = R.layout.recycler_row;
		this.headerBinder = emptyBinder;
		this.footerBinder = emptyBinder;
		this.emptyBinder = emptyBinder;
		this.loadingBinder = emptyBinder;
		this.itemClickListener = new EmptyItemClickListener();
		this.titleBinder = emptyBinder;
		this.subtitleBinder = emptyBinder;
		this.actionBinder = emptyBinder;
		this.badgeBinder = emptyBinder;
		this.dateBinder = emptyBinder;
		this.cardColorBinder = emptyBinder;
		this.toolbarColorBinder = emptyBinder;
		this.photoBinder = emptyBinder;
		this.likeCountBinder = emptyBinder;
		this.nameBinder = emptyBinder;
		this.likeIconBinder = emptyBinder;
		this.shareTextBinder = emptyBinder;
		this.shareBinder = emptyBinder;
		this.menuBinder = emptyBinder;
		this.menuActionBinder = emptyBinder;
		this.commentsBinder = emptyBinder;
		this.latestCommentBinder = emptyBinder;

		this.placeholderBinder = null;

		// loading starts false, while items and feedData are not assigned and stay null.
		this.loading = false;
	}

}
