/*
 * Fills RecyclerView rows from a list, handing each field of a row to a ViewBinder taken from an
 * AdapterBuilder. onCreateViewHolder inflates the builder's layout into a
 * RecyclerViewAdapter$ViewHolder and lets four binders prepare their views once; onBindViewHolder
 * then asks all eight binders to fill their views from the item at that position. Binders the
 * builder left at its default are the shared EmptyViewBinder.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.EmptyViewBinder;
import app.binding.ViewBinder;

import java.util.List;

/**
 *
 * A RecyclerView adapter that fills each row through the view binders
 * configured on an AdapterBuilder.
 *
 */
public final class RecyclerRowAdapter extends RecyclerView.Adapter {

	private final LayoutInflater inflater;
	private int layoutRes;

	private List items;

	private ViewBinder titleBinder;
	private ViewBinder bookmarkedBinder;
	private final ViewBinder thumbnailBinder;
	private final ViewBinder switchBinder;
	private ViewBinder subheadBinder;
	private ViewBinder audioBinder;
	private ViewBinder continuableBinder;
	private EmptyViewBinder secondSubheadBinder;

	AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Copies the builder's references once, so later changes to the builder leave this adapter as
	 * it is; the builder's items must already be set, since getItemCount and onBindViewHolder read
	 * them directly.
	 */
	RecyclerRowAdapter(Context context,
										 AdapterBuilder builder) {
		items = builder.items;
		titleBinder = builder.titleBinder;
		itemClickListener = builder.itemClickListener;
		layoutRes = builder.layoutRes;
		bookmarkedBinder = builder.bookmarkedBinder;
		thumbnailBinder = builder.thumbnailBinder;
		switchBinder = builder.switchBinder;
		inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		subheadBinder = builder.subheadBinder;
		audioBinder = builder.audioBinder;
		continuableBinder = builder.continuableBinder;
		secondSubheadBinder = builder.secondSubheadBinder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds for holders made by onCreateViewHolder here. Binders receive
		// getAdapterPosition rather than the position argument, and the two can differ while
		// adapter updates are pending.
		RecyclerViewAdapter$ViewHolder holder = (RecyclerViewAdapter$ViewHolder) viewHolder;
		Object object = items.get(position);
		titleBinder.bind(holder.title, object, holder.getAdapterPosition());
		bookmarkedBinder.bind(holder.bookmarked, object, holder.getAdapterPosition());
		thumbnailBinder.bind(holder.thumbnail, object, holder.getAdapterPosition());
		switchBinder.bind(holder.compoundButton, object, holder.getAdapterPosition());
		subheadBinder.bind(holder.subhead, object, holder.getAdapterPosition());
		secondSubheadBinder.bind(holder.secondSubhead, object, holder.getAdapterPosition());
		audioBinder.bind(holder.audio, object, holder.getAdapterPosition());
		continuableBinder.bind(holder.continuable, object, holder.getAdapterPosition());

	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View row;
		RecyclerViewAdapter$ViewHolder holder;

		// attachToRoot is false because RecyclerView attaches the row itself; the parent is still
		// passed so the layout's params are resolved against it.
		row = inflater.inflate(layoutRes, viewGroup, false);

		holder = new RecyclerViewAdapter$ViewHolder(row, this);

		// bound runs once per new holder, and only for the title, subhead, second subhead and
		// thumbnail binders; the other four binders get only bind calls.
		titleBinder.bound(holder.title);
		subheadBinder.bound(holder.subhead);
		secondSubheadBinder.bound(holder.secondSubhead);
		thumbnailBinder.bound(holder.thumbnail);
		return holder;
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Same lookup as onBindViewHolder; a pos outside the list throws from the list itself.
	 */
	public Object getItem(int pos) {
		return items.get(pos);
	}

}
