/*
 * Groups a PresentationList into titled sections and registers one PresentationListAdapter per
 * section through the inherited addSection. sortingMode picks the key: 1 by date and time slot, 4
 * by date and start time, 2 by first letter of the title, 3 by time slot alone; any other value
 * adds no sections here. Each presentation goes into the PresentationList stored under its key in
 * sectionItems, and sections are added in that map's key order. Every section adapter uses the
 * presentation_search_list layout and the static image options.
 */
package slides.ui;

import android.widget.ArrayAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat;
import com.velnevio.mydefaultpname.sessions.NumberTitleFormatter;

import app.image.ImageLoaderManager;
import image.display.ImageConfig;
import app.launcher.ActivityLauncher;

import java.util.List;
import java.util.Set;

public final class SectionedPresentationAdapter extends ColumnCounter
{
	
	/**
	 * One set of image options, created once for the class and shared by every section adapter.
	 */
	protected static ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);
	
	public SectionedPresentationAdapter(BaseSearchActivity activity,
			PresentationList presentations, PresentationLoader presentation,
			ImageLoaderManager imageLoader, boolean showBookmarks,
			boolean showThumbnails, int sortingMode, boolean selectable,
			boolean showRoomAndAuthors,
			PresentationNumberFormat sessionFilter, Conference conference, NumberTitleFormatter sessionProvider)
	{
		
		// Sections by day and time slot.
		if(sortingMode == 1)
		{
			// Header rows use the dark list header layout in every mode.
			headerAdapt = new ArrayAdapter(activity, R.layout.list_header_dark);
			
			for(int i = 0; i < presentations.size(); i++)
			{
				String mapKey = "";
				// On-demand presentations share one section per date; others are keyed as date,
				// then start - end, e.g. "<date>, 9:00 - 10:00".
				if(presentations.get(i).isOnDemand())
				{
					mapKey = presentations.get(i).getDateNoYear();
				}
				else
				{
					mapKey = presentations.get(i).getDateNoYear() +  ", " + presentations.get(i).getStartTime() + " - " + presentations.get(i).getEndTime();
				}
				
				// The first presentation with a key starts a new list for it and later ones are
				// added to that list, so equal keys anywhere in the input end up in one section.
				if(!sectionItems.containsKey(mapKey))
				{
					PresentationList tempPresentations = new PresentationList(conference);
					tempPresentations.addPresentation(presentations.get(i));
					sectionItems.put(mapKey, tempPresentations);
				}
				else
				{
					((List) sectionItems.get(mapKey)).add(presentations.get(i));
				}
			}
			
			//Build the list of adapters
			
			for(String key : (Set<String>) sectionItems.keySet())
			{
				// Each section gets its own adapter over only that section's presentations, with
				// all display flags passed through unchanged.
				addSection(key, new PresentationListAdapter(activity, R.layout.presentation_search_list, (PresentationList) sectionItems.get(key),
							presentation, imageLoader, showBookmarks, showThumbnails, selectable, showRoomAndAuthors,
							sessionFilter, conference, imageOptions, sessionProvider));
			}
		}
		// Sections by day and start time.
		else if(sortingMode == 4)
		{
			headerAdapt = new ArrayAdapter(activity, R.layout.list_header_dark);
			for(int i = 0; i < presentations.size(); i++)
			{
				String mapKey = presentations.get(i).getDateNoYear() + ", " + presentations.get(i).getStartTime();
				// When the config's by-day sorting is "0", the end time is appended, turning
				// "<date>, 9:00" into "<date>, 9:00 - 10:00"; any other value keeps start-only
				// keys, which merges slots that start together.
				if(EventScribeApplication.getConfigInfo().getByDaySorting().equals("0"))
				{
					mapKey = new StringBuilder(mapKey).append(" - ").append(presentations.get(i).getEndTime()).toString();
				}
				
				if(!sectionItems.containsKey(mapKey))
				{
					PresentationList tempPresentations = new PresentationList(conference);
					tempPresentations.addPresentation(presentations.get(i));
					sectionItems.put(mapKey, tempPresentations);
				}
				else
				{
					((List) sectionItems.get(mapKey)).add(presentations.get(i));
				}
			}
			
			//Build the list of adapters
			
			for(String key : (Set<String>) sectionItems.keySet())
			{
				addSection(key, new PresentationListAdapter(activity, R.layout.presentation_search_list, (PresentationList) sectionItems.get(key),
							presentation, imageLoader, showBookmarks, showThumbnails, selectable, showRoomAndAuthors,
							sessionFilter, conference, imageOptions, sessionProvider));
			}
		}
		// Sections by first letter of the title.
		else if(sortingMode == 2)
		{
			headerAdapt = new ArrayAdapter(activity, R.layout.list_header_dark);
			
			for(int i = 0; i < presentations.size(); i++)
			{
				// A blank sort title falls back to the title, and when both are blank the key
				// stays a single space. Otherwise the key is the first character upper-cased, e.g.
				// a sort title "apex" gives section "A".
				String mapKey = " ";
				Presentation item = presentations.get(i);

				if(!item.getTitleSorting().trim().equals(""))
				{
					mapKey = presentations.get(i).getTitleSorting().substring(0, 1).toUpperCase();
				}
				else if(!item.getTitle().trim().equals(""))
				{
					mapKey = presentations.get(i).getTitle().substring(0, 1).toUpperCase();
				}

				
				
				if(!sectionItems.containsKey(mapKey))
				{
					PresentationList tempPresentations = new PresentationList(conference);
					tempPresentations.addPresentation(presentations.get(i));
					sectionItems.put(mapKey, tempPresentations);
				}
				else
				{
					((List) sectionItems.get(mapKey)).add(presentations.get(i));
				}
			}
			
			//Build the list of adapters
			
			for(String key : (Set<String>) sectionItems.keySet())
			{
				addSection(key, new PresentationListAdapter(activity, R.layout.presentation_search_list, (PresentationList) sectionItems.get(key),
							presentation, imageLoader, showBookmarks, showThumbnails, selectable, showRoomAndAuthors,
							sessionFilter, conference, imageOptions, sessionProvider));
			}
		}
		// Sections by time slot.
		else if(sortingMode == 3)
		{
			headerAdapt = new ArrayAdapter(activity, R.layout.list_header_dark);
			for(int i = 0; i < presentations.size(); i++)
			{
				// The date is not part of this key, so presentations at the same times on
				// different days share a section.
				String mapKey = String.format("%s - %s", presentations.get(i).getStartTime(), presentations.get(i).getEndTime());
				
				if(!sectionItems.containsKey(mapKey))
				{
					PresentationList tempPresentations = new PresentationList(conference);
					tempPresentations.addPresentation(presentations.get(i));
					sectionItems.put(mapKey, tempPresentations);
				}
				else
				{
					((List) sectionItems.get(mapKey)).add(presentations.get(i));
				}
			}
			
			//Build the list of adapters
			
			for(String key : (Set<String>) sectionItems.keySet())
			{
				addSection(key, new PresentationListAdapter(activity, R.layout.presentation_search_list, (PresentationList) sectionItems.get(key),
						presentation, imageLoader, showBookmarks, showThumbnails, selectable, showRoomAndAuthors,
						sessionFilter, conference, imageOptions, sessionProvider));
			}
		}
	}
	
	
	
	
}
