/*
 * Adapts a PresentationList into presentation rows; SectionedPresentationAdapter creates one of
 * these per section. Rows with a null title are view type 0 and are never enabled. Rows with a
 * null id are continuation rows: they get no bookmark icon, a continuation drawable, and their own
 * title formatter. getView reuses a PresentationViewHolder, then sets the bookmark state,
 * thumbnail, title and a subhead whose content depends on the layout id and showRoomAndAuthors.
 * BookmarkClickListener2 reads getConfigInfo, imageLoader, conference and the presentation loader
 * from this adapter.
 */
package slides.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.navigation.MessageException;
import app.util.AppHelper;
import image.display.ImageConfig;

public final class PresentationListAdapter extends ArrayAdapter
{

	ConfigInfo configInfo = null;
	MessageException labels = null;
	ImageLoaderManager imageLoader;
	Conference conference = null;
	PresentationLoader presentation;
	boolean showBookmarks = false;
	private PresentationList presentations = null;
	private NumberTitleFormatter sessionProvider;
	private boolean selectable = true;
	private ImageConfig imageOptions;
	private PresentationNumberFormat sessionFilter = null;
	boolean showThumbnails;

    /**
     * Inflater used to quickly inflate the layout for each item in the list.
     */
    LayoutInflater inflater;

	int layoutId;
	boolean showRoomAndAuthors = false;
	
	public PresentationListAdapter(FragmentActivity context, int layout,
			PresentationList presentations, PresentationLoader presentation, 
			ImageLoaderManager imageLoader, boolean showBookmarks, 
			boolean showThumbnails, boolean selectable, boolean showRoomAndAuthors,
			PresentationNumberFormat sessionFilter, Conference conference,
			ImageConfig io, NumberTitleFormatter sessionProvider)
	{
		super(context, layout);
		
		layoutId = layout;
		imageOptions = io;
		
		this.showRoomAndAuthors = showRoomAndAuthors;
		
		this.presentation = presentation;
		this.showBookmarks = showBookmarks;
		this.imageLoader = imageLoader;
		
		this.showThumbnails = showThumbnails;
		
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.selectable = selectable;
        
        this.sessionFilter = sessionFilter;

		EventScribeApplication.getAccountDetails();
		EventScribeApplication.getAppInfo();
		configInfo = EventScribeApplication.getConfigInfo();
        this.conference = conference;
        this.presentations = presentations;
        this.sessionProvider = sessionProvider;
        
		// getView reads entries 6 and 1 of these labels as the room and authors prefixes.
		labels = new MessageException(getConfigInfo().getLabels());
	}

	/**
	 * Fetches the config from the application again whenever the cached field is null.
	 */
	protected ConfigInfo getConfigInfo()
	{
		if(configInfo == null)
		{
			configInfo = EventScribeApplication.getConfigInfo();
		}
		return configInfo;
	}
	

	
	@Override
    public int getViewTypeCount()
	{
        // With two view types, ListView recycles a row only into another row of the same type from
        // getItemViewType.
        return 2;
    }
	
	@Override
	public boolean isEnabled(int position)
	{
		// True only when the adapter is selectable, the row has a title and its schedule code is
		// not "G"; calling equals on the "G" literal also handles a null code.
		return selectable && getItemViewType(position) != 0 && !"G".equals(presentations.get(position).getScheduleCode());
	}
	
	@Override
    public int getItemViewType(int position)
	{
            // Type 0 for rows without a title and 1 otherwise, matching the count from
            // getViewTypeCount.
            return (presentations.get(position).getTitle() == null) ? 0 : 1;
	}
	
	@Override
	public int getCount()
	{
		return presentations.size();
	}

	@Override
	public Object getItem(int position)
	{
		return presentations.get(position);
	}

	@Override
	public View getView(int position, View v, ViewGroup p)
	{
		ImageView iv;
		TextView tv;
		ImageView bookmarked;
		TextView headerTV;

		Presentation pdData = presentations.get(position);
		ImageView continuable;
		ImageView hasAudio;
		
		if (v == null)
		{

			v = inflater.inflate(layoutId, p, false);

			iv = (ImageView)v.findViewById(R.id.list_icon);
			tv = (TextView) v.findViewById(R.id.list_content);
			// The line limit comes from the event's presentation settings and is applied only when
			// a row is inflated, not when one is reused.
			tv.setMaxLines(configInfo.getEventJson().getPresentationSettings().getNumberOfSessionLines());
			bookmarked = (ImageView)v.findViewById(R.id.bookmarked);
			headerTV = (TextView)v.findViewById(R.id.list_subhead);
			continuable = (ImageView) v.findViewById(R.id.continuable);
			if(!showBookmarks)
			{
				bookmarked.setVisibility(View.GONE);
			}
			if(!showThumbnails)
			{
				iv.setVisibility(View.GONE);
			}
			
			hasAudio = (ImageView) v.findViewById(R.id.has_audio_image);
			
			PresentationViewHolder viewHolder = new PresentationViewHolder(tv, iv, bookmarked, headerTV, continuable, hasAudio);
			v.setTag(viewHolder);
		}
		else
		{
			PresentationViewHolder viewHolder = (PresentationViewHolder) v.getTag();
			iv = viewHolder.iconView;
			tv = viewHolder.contentView;
			bookmarked = viewHolder.bookmarkView;
			headerTV = viewHolder.subheadView;
			continuable = viewHolder.continuableView;
			hasAudio = viewHolder.hasAudioView;
		}
		
		// The view may come from another row, so its old image is cleared and any pending load is
		// cancelled before this row's image is bound.
		iv.setImageBitmap(null);
		iv.setImageDrawable(null);
		
		imageLoader.cancelImageTask(iv);

		// The bookmark icon appears only when bookmarks are enabled and the row has an id; a new
		// click listener for this row's presentation is attached on every bind.
		if(showBookmarks && pdData.getId() != null) 
		{
			bookmarked.setVisibility(View.VISIBLE);
			bookmarked.setOnClickListener(new BookmarkClickListener2(this, pdData));
			
			// External favourites get a third drawable, and this check takes precedence over the
			// local bookmark flag.
			if(pdData.isExternalFav())
			{
				imageLoader.displayImage(bookmarked, "drawable://2131230990");
			}
			else
			{
				if(pdData.isBookmarked())
				{	
					imageLoader.displayImage(bookmarked, "drawable://2131231002");
				}
				else
				{
					imageLoader.displayImage(bookmarked, "drawable://2131231001");
				}
			}
		}
		else
		{
			bookmarked.setVisibility(View.GONE);
		}
		
		if(showThumbnails)
		{
			
			if(pdData.getId() == null)
			{
				iv.setVisibility(View.GONE);
			}
			else
			{
				// A row with no slides gets no thumbnail, even if it has a URL.
				if(pdData.getSlidesCount(false) == 0)
				{
					iv.setVisibility(View.GONE);
				}
				else
				{
					if(URLUtil.isValidUrl(pdData.getThumbnailURL()))
					{
						// INVISIBLE keeps the icon's space in the layout while the thumbnail loads
						// with the shared image options.
						iv.setVisibility(View.INVISIBLE);
						imageLoader.displayImageWithOptionsAndListener(iv, new ProgressImageListener(), imageOptions,
								pdData.getThumbnailURL());
					}
					else
					{
						iv.setVisibility(View.GONE);
					}
				}
			}
		}
		
		tv.setTextColor(getContext().getColor(R.color.white));

			// Continuation rows are formatted by sessionProvider with an empty number, and other
			// rows by sessionFilter with the presentation number; both results are then parsed as
			// HTML.
			if(pdData.getId() == null)
			{
				tv.setText(Html.fromHtml(sessionProvider.format("", pdData.getTitle())));
			}
			else
			{
				tv.setText(Html.fromHtml(sessionFilter.format(pdData.getNumber(), pdData.getTitle())));
			}
		
		
		// Speaker presentation rows show date, time and room in the subhead.
		if(layoutId == R.layout.speakers_presentation_list)
		{
			// Builds the date, then either the time length (when timeDisplay is true) or "start -
			// end", each on its own line, with an optional room line added below.
			if(pdData.timeDisplay())
			{
				headerTV.setText(Html.fromHtml(pdData.getDisplayDate() + "<br/>" + pdData.getTimeLength()));
			}
			else
			{
				headerTV.setText(Html.fromHtml(pdData.getDisplayDate() + "<br/>" + pdData.getStartTime() + " - " + pdData.getEndTime()));
			}
			
			//Adds the room to the end of the subhead.
			if(AppHelper.hasText(pdData.getRoom()))
			{
				headerTV.append(Html.fromHtml("<br/>Room: " + pdData.getRoom()));	
			}
			
			headerTV.setSingleLine(false);
			headerTV.setVisibility(View.VISIBLE);
			
			// In the speaker layout this overrides the thumbnail visibility set above: the icon is
			// shown or hidden by bmpExists alone.
			if(!pdData.bmpExists())
			{
				iv.setVisibility(View.GONE);	
			}
			else
			{
				iv.setVisibility(View.VISIBLE);
	
			}
			
		}
		else if(showRoomAndAuthors)
		{
			// Builds "label: room | label: authors", adding the separator only when both parts
			// exist. When both are empty, the header is cleared and hidden.
			StringBuilder subtitle = new StringBuilder();
			
			// For example, a row with room "Hall A" and no authors gets only label 6, a colon and
			// Hall A, with no separator.
			if(AppHelper.hasText(pdData.getRoom()))
			{
				subtitle.append(labels.getLabel(6));
				subtitle.append(": ");
				subtitle.append(pdData.getRoom());
			}

			if(AppHelper.hasText(pdData.getAuthorsDisplay()))
			{
				if(AppHelper.hasText(pdData.getRoom()))
				{
					subtitle.append(" | ");
				}	
				
				subtitle.append(labels.getLabel(1));
				subtitle.append(": ");
				// The authors are parsed as HTML to strip tags, but appending to the StringBuilder
				// keeps only plain characters, so any styling is lost.
				subtitle.append(Html.fromHtml(pdData.getAuthorsDisplay()));
			}
			
			// An empty subtitle clears the text as well as hiding the view, so a recycled header
			// does not keep another row's text.
			if(subtitle.length() > 0)
			{
				headerTV.setText(subtitle);
				headerTV.setVisibility(View.VISIBLE);
			}
			else
			{
				headerTV.setText("");
				headerTV.setVisibility(View.GONE);
			}
		}
		else
		{
			headerTV.setVisibility(View.GONE);
		}
		
		// Rows without an id are continuation rows.
		if(pdData.getId() == null)
		{
			// Continuation rows set the subhead INVISIBLE after the branches above, overriding
			// what they chose while keeping the subhead's space.
			continuable.setVisibility(View.VISIBLE);
			imageLoader.displayImage(continuable, "drawable://2131231263");
			headerTV.setVisibility(View.INVISIBLE);
		}
		else
		if(continuable != null)
		{
			continuable.setVisibility(View.GONE);
		}
		
		if(hasAudio != null)
		{
			// The marker shows if hasAudio reports audio with either flag value for the row's
			// presentation data; the null check allows layouts without a has_audio_image view.
			if(pdData.hasAudio(true, pdData.getPresentationData()) || pdData.hasAudio(false, pdData.getPresentationData()))
			{
				hasAudio.setVisibility(View.VISIBLE);
			}
			else
			{
				hasAudio.setVisibility(View.GONE);
			}
		}
			
		return v;
	}

}
