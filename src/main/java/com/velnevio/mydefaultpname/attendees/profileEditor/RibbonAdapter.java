package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.config.ribbons.Ribbon;

import java.util.List;

/**
 * The adapter of a ribbon spinner of the profile editor: each row shows the ribbon's image and
 * label; the placeholder ribbon at position 0 (id -1, "no ribbon") shows the prompt instead.
 */
public final class RibbonAdapter extends ArrayAdapter<Ribbon> {

	private final String prompt;

	public RibbonAdapter(Context context, List<Ribbon> ribbons, String prompt) {
		super(context, R.layout.ribbon_spinner_row, ribbons);
		this.prompt = prompt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindRow(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindRow(position, convertView, parent);
	}

	private View bindRow(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.ribbon_spinner_row, parent, false);
		Ribbon ribbon = getItem(position);
		ImageView image = (ImageView) row.findViewById(R.id.ribbon_iv);
		TextView label = (TextView) row.findViewById(R.id.ribbon_tv);
		if (ribbon == null || ribbon.getId() == -1) {
			image.setVisibility(View.GONE);
			label.setText(prompt);
		} else {
			image.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(ribbon.getImageUrl()).into(image);
			label.setText(ribbon.label());
		}
		return row;
	}
}
