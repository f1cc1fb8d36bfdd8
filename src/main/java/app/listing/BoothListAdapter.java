package app.listing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

import app.image.ImageLoaderManager;
import app.rows.BoothRowBinder;
import image.display.ImageConfig;

/**
 * List of booths whose rows are filled by a BoothRowBinder.
 */
public final class BoothListAdapter extends ArrayAdapter<BoothData> {

	private final Activity activity;
	private final BoothRowBinder binder;
	private final ImageLoaderManager imageLoader;
	private final ImageConfig options;

	public BoothListAdapter(Activity activity, List<BoothData> booths, BoothRowBinder binder,
			ImageLoaderManager imageLoader, ImageConfig options) {
		super(activity, R.layout.booth_search_list, booths);
		this.activity = activity;
		this.binder = binder;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.booth_search_list, parent, false);
		binder.bind(row, getItem(position), imageLoader, options);
		return row;
	}
}
