package com.velnevio.mydefaultpname.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.eventsatfmi.R;

/**
 * The row holder of {@link RecyclerRowAdapter}: it looks up the row's views once, and passes a
 * tap on the row to the adapter's item click listener.
 */
final class RecyclerViewAdapter$ViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener {

	final View title;
	final View bookmarked;
	final View thumbnail;
	final View compoundButton;
	final View subhead;
	final View secondSubhead;
	final View audio;
	final View continuable;

	private final RecyclerRowAdapter adapter;

	RecyclerViewAdapter$ViewHolder(View row, RecyclerRowAdapter adapter) {
		super(row);
		this.adapter = adapter;
		title = row.findViewById(R.id.row_title_tv);
		bookmarked = row.findViewById(R.id.row_bookmarked_iv);
		thumbnail = row.findViewById(R.id.row_icon_iv);
		compoundButton = row.findViewById(R.id.row_switch);
		subhead = row.findViewById(R.id.row_subhead_tv);
		secondSubhead = row.findViewById(R.id.row_second_subhead_tv);
		audio = row.findViewById(R.id.row_audio_iv);
		continuable = row.findViewById(R.id.continuable);
		row.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int position = getAdapterPosition();
		if (position != RecyclerView.NO_POSITION) {
			adapter.itemClickListener.onItemClick(null, view, position, getItemId());
		}
	}
}
