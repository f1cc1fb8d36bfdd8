package adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.items.ConferenceItemBase;
import image.display.ImageConfig;
import slides.ui.ColumnCounter;

/**
 * A list of people (attendees, or app users): one section per first letter of the last name (in the order the attendees
 * come, which is sorted by name), each row drawn from the person's list item (the item factory
 * wraps each person) in the given row layout.
 */
public class AttendeeRowAdapter extends ColumnCounter {

	public AttendeeRowAdapter(Context context, int layoutId, List attendees,
			ConferenceItemBase itemFactory, ImageLoaderManager imageLoader, ImageConfig imageConfig) {
		this.headerAdapt = new ArrayAdapter(context, R.layout.list_header_dark);
		for (Object attendee : attendees) {
			String lastName = attendee instanceof AppUser
					? ((AppUser) attendee).getLastName() : ((AttendeeData) attendee).getLastName();
			// Names not starting with a letter go under "#".
			String section = "#";
			if (lastName != null && !lastName.isEmpty() && Character.isLetter(lastName.charAt(0))) {
				section = lastName.substring(0, 1).toUpperCase();
			}
			List sectionList = (List) this.sectionItems.get(section);
			if (sectionList == null) {
				sectionList = new ArrayList();
				this.sectionItems.put(section, sectionList);
			}
			sectionList.add(attendee);
		}
		for (Object section : this.sectionItems.keySet()) {
			addSection((String) section, new SectionAdapter(context, layoutId,
					(List) this.sectionItems.get(section), itemFactory, imageLoader, imageConfig));
		}
	}

	/** The rows of one section. */
	private static final class SectionAdapter extends ArrayAdapter {
		private final LayoutInflater inflater;
		private final int layoutId;
		private final ConferenceItemBase itemFactory;
		private final ImageLoaderManager imageLoader;
		private final ImageConfig imageConfig;

		SectionAdapter(Context context, int layoutId, List attendees, ConferenceItemBase itemFactory,
				ImageLoaderManager imageLoader, ImageConfig imageConfig) {
			super(context, layoutId, attendees);
			this.inflater = LayoutInflater.from(context);
			this.layoutId = layoutId;
			this.itemFactory = itemFactory;
			this.imageLoader = imageLoader;
			this.imageConfig = imageConfig;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
			ConferenceItemBase item = itemFactory.createItem(getItem(position));

			TextView title = (TextView) row.findViewById(R.id.row_title_tv);
			title.setText(Html.fromHtml(item.getTitle()));

			TextView subhead = (TextView) row.findViewById(R.id.row_subhead_tv);
			if (subhead != null) {
				subhead.setText(item.hasSubhead() ? item.getSubhead() : "");
				subhead.setVisibility(item.hasSubhead() ? View.VISIBLE : View.GONE);
			}

			ImageView bookmark = (ImageView) row.findViewById(R.id.row_bookmarked_iv);
			if (bookmark != null) {
				if (item.isBookmarkable()) {
					bookmark.setVisibility(View.VISIBLE);
					imageLoader.displayImage(bookmark, item.isBookmarked()
							? "drawable://2131231002" : "drawable://2131231001");
				} else {
					bookmark.setVisibility(View.INVISIBLE);
				}
			}

			ImageView icon = (ImageView) row.findViewById(R.id.row_icon_iv);
			if (icon != null) {
				// The recycled row's image is cleared before the new one loads.
				icon.setImageDrawable(null);
				imageLoader.cancelImageTask(icon);
				icon.setVisibility(item.getIconVisibility());
				if (item.hasIcon()) {
					imageLoader.displayImageWithOptionsAndListener(icon, new ProgressImageListener(),
							imageConfig, item.getIconUrl());
				}
			}
			return row;
		}
	}
}
