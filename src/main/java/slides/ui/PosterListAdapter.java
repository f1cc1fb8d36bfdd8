/*
 * Adapts a private copy of a poster list into rows with an optional thumbnail, a bookmark toggle,
 * the poster number, the title and an audio marker. getView builds or reuses a RowViewHolder, then
 * rebinds all five widgets for the poster at that position. Bookmark clicks go to a
 * BookmarkToggleListener built with this adapter and the poster. The static image options are
 * shared by every instance.
 */
package slides.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.util.AppHelper;
import image.display.ImageConfig;
import app.launcher.ActivityLauncher;
import app.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class PosterListAdapter extends ArrayAdapter
{
	/**
	 * Created once per class and passed with every thumbnail request.
	 */
	protected static ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);
	protected Conference conference = null;

	ArrayList posters = null;
	PosterRepository posterSource = null;
	ImageLoaderManager imageLoader;
	boolean showThumbnails = false;
	AccountDetails accountDetails = null;
	int layoutId = R.layout.speakers_poster_list;

	public PosterListAdapter(Context context, List posters, PosterRepository source, ImageLoaderManager il, boolean showThumbnails, Conference conference)
	{
		// No list is given to ArrayAdapter, so its own storage stays empty and getCount and
		// getItem are overridden to read the posters field instead.
		super(context, R.layout.speakers_poster_list);
		imageLoader = il;
		// Copies the caller's list, so later changes to that list do not reach this adapter.
		this.posters = new ArrayList(posters);
		posterSource = source;
		this.showThumbnails = showThumbnails;
		accountDetails = EventScribeApplication.getAccountDetails();
		EventScribeApplication.getAppInfo();
		EventScribeApplication.getConfigInfo();
		this.conference = conference;
	}

	@Override
	public int getCount()
	{
		if (posters != null)
		{
			return posters.size();
		}
		else {return 0;}
	}

	@Override
	public PosterData getItem(int position)
	{
		return (PosterData) posters.get(position);
	}

	@Override
	public View getView(int position, View v, ViewGroup p)
	{
		ImageView iv = null;
		TextView tv = null;
		ImageView bookmarked = null;
		TextView headerTV = null;
		TextView hasAudioTV = null;
		
		// A fresh row is inflated and its views are cached in a RowViewHolder tag; a recycled row
		// gets its views back from that tag without findViewById.
		if (v == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutId, p, false);
			iv = (ImageView)v.findViewById(com.velnevio.eventsatfmi.R.id.list_icon);
			tv = (TextView) v.findViewById(com.velnevio.eventsatfmi.R.id.list_content);
			bookmarked = (ImageView)v.findViewById(com.velnevio.eventsatfmi.R.id.bookmarked);
			headerTV = (TextView)v.findViewById(com.velnevio.eventsatfmi.R.id.list_subhead);
			headerTV = (TextView)v.findViewById(R.id.posterNumberTV);
			
			// Hidden once at inflation; the thumbnail branch below also sets GONE when thumbnails
			// are off, so reused rows stay consistent.
			if(!showThumbnails)
			{
				iv.setVisibility(View.GONE);
			}
			
			hasAudioTV = (TextView) v.findViewById(R.id.hasAudioTV);
			
			RowViewHolder viewHolder = new RowViewHolder();
			viewHolder.iconView       = iv;
			viewHolder.subtitleView   = tv;
			viewHolder.bookmarkView   = bookmarked;
			viewHolder.titleView      = headerTV;
			viewHolder.detailView	  = hasAudioTV;
			v.setTag(viewHolder);
		}
		else
		{
			RowViewHolder viewHolder = (RowViewHolder) v.getTag();
			iv = viewHolder.iconView;
			tv = viewHolder.subtitleView;
			bookmarked = viewHolder.bookmarkView;
			headerTV = viewHolder.titleView;
			hasAudioTV = viewHolder.detailView;
		}
		PosterData poster = (PosterData) posters.get(position);
		
		// The view may be recycled from another poster, so its old image is cleared and any
		// pending load for it is cancelled before rebinding.
		iv.setImageBitmap(null);
		iv.setImageDrawable(null);
		
		imageLoader.cancelImageTask(iv);
		
		// The URL is built for the size named by the thumbnail_poster_size string resource;
		// INVISIBLE, not GONE, keeps the icon's space while the image loads.
		if(poster.bmpExists() && showThumbnails)
		{
			iv.setVisibility(View.INVISIBLE);
			
			imageLoader.displayImageWithOptionsAndListener(iv, new ProgressImageListener(), imageOptions,
					poster.getThumbnailURL(getContext().getResources().getString(R.string.thumbnail_poster_size)));
		}
		else
		{
			iv.setVisibility(View.GONE);
		}
		View.OnClickListener imageClick = new BookmarkToggleListener(this, poster);

				
		bookmarked.setOnClickListener(imageClick);
		
		// getBookmarked is read through AppHelper.isTrueValue rather than as a boolean; a true
		// value shows the drawable PresentationListAdapter uses for bookmarked rows.
		if(AppHelper.isTrueValue(poster.getBookmarked()))
		{
			imageLoader.displayImage(bookmarked, "drawable://2131231002");
		}
		else
		{
			imageLoader.displayImage(bookmarked, "drawable://2131231001");
		}
		// The poster number is passed both raw and as parsed HTML to
		// UiHelpers.setStyledTextOrGone.
		app.util.UiHelpers.setStyledTextOrGone(headerTV, poster.getPosterNumber(), Html.fromHtml(poster.getPosterNumber()));

		// When the islarge resource is true, the title is wrapped in b tags before HTML parsing,
		// so it renders bold.
		if(getContext().getResources().getBoolean(R.bool.islarge))
		{
			tv.setText(Html.fromHtml("<b>" + poster.getPosterTitle() + "</b>"));
		}
		else
		{
			tv.setText(Html.fromHtml(poster.getPosterTitle()));
		}
		
		
		
		if(poster.hasAudio())
		{
			hasAudioTV.setVisibility(View.VISIBLE);
		}
		else
		{
			ViewUtils.setVisibility(0, hasAudioTV);
		}
		return v;
	}

}
