package com.velnevio.mydefaultpname.managecontent;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import adapters.ExpandableSectionAdapter;
import com.velnevio.eventsatfmi.R;
import app.launcher.ActivityLauncher;
import app.navigation.MessageException;
import app.session.SessionState;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import common.ui.SwipeDetector;
import com.velnevio.mydefaultpname.conference.Conference;
import image.display.ImageCacheRegistry;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import searchsections.SearchSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Allows a user to delete downloaded presentations and posters
 * Extends the BaseSearchActivity since it uses an ExpandableListView and will
 * filter items based on the downloaded files. The only thing activity-specific
 * to this activity is how the user can interact with the ListView items and 
 * how the ListViews are laid out
 *
 */
public class SearchContentActivity extends BaseSearchActivity {
	
	// For database interaction
	private PresentationLoader presentationDataSource = null;
	private PosterRepository posterDataSource = null;
	
	// Stores the different section items we find to show to the user, 
	// as well as the items to populate the sections with
	// NOTE: This is only here so we can keep track of sections/items as files
	// are removed by the user and it is easier to do that since we've
	// essentially got a local array of the sections/items we're showing
	ArrayList sections;
	HashMap sectionItems;
	
	// Fields for the section headers
    String presentationHeaderFormat = "Presentations %s";
    String posterHeaderFormat = null;
    public static final int PRESENTATION_LABEL_INDEX = 0;
    
    // Section objects to show to the user
    SearchSection presentationSection = null;
    SearchSection posterSection = null;
    
    // The current filesize for posters and presentations, shown in the
    // section headers
    long presentationTotalSize = 0;
    long posterTotalSize = 0;
    
    // The current conference
    Conference conference2 = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Load the conference for this event
		String appEventID = getIntent().getStringExtra("eventIdExtra");
		// The conference must be loaded before super.onCreate, since the base class may call
		// filterItems, which reads conference2.
		conference2 = Conference.getConference(appEventID);
		
		super.onCreate(savedInstanceState);
		
		// Set these header fields now that the activity has been initialized
		MessageException messageRetriever = new MessageException(conference2.getConfig().getLabels());
		// The poster header format can only be built after super.onCreate, because it reads a
		// label from the conference config.
		posterHeaderFormat = messageRetriever.getLabel(12) + " %s";
		
		// Initialize the section headers
		if (conference2.getConfig().hasPresentations()) {
			presentationDataSource = new PresentationLoader(getApplicationContext(), conference2);
			
			// Flags for the visible items on the Presentation list item
			int visibleFields = (conference2.getConfig().hasPresentationNumbers() ? 2048 : 0) | 0x10000000 | 0x20000000 | 0x40000000;
			presentationSection = new SearchSection(presentationHeaderFormat, 1, R.layout.content_presentation_row, visibleFields);
		}
		
		if (conference2.getConfig().hasPosters()) {
			posterDataSource = new PosterRepository(getApplicationContext());
			
			// Type 3 marks this section as posters; DeleteConfirmListener relies on 1 for
			// presentations and 3 for posters.
			posterSection = new SearchSection(posterHeaderFormat, 3, R.layout.content_poster_row, 805339136);
		}
	}
	
	@Override
	protected String getToolbarTitle() {
		return getString(R.string.content_manager);
	}
	
	@Override
	protected void setupViews() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected int getSearchLayoutResId() {
		return R.layout.manage_content_search;
	}
	
	@Override
	public boolean hasSessionInfoBar() {
		return false;
	}
	
	@Override
	public boolean hasSearch() {
		return false;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView l, View v, int position, long id) {
	}

	/** Methods that actually are different between activities that subclass this **/
	
	/**
	 * Filters the presentations and posters for this particular activity. This
	 * gets the presentations and posters for this app, and iterates through
	 * them to find the ones that have downloaded files.
	 * 
	 * @param constraints
	 * @return a list array of presentations and posters
	 */
	@Override
	public List filterItems(CharSequence constraints) {
		ArrayList<Object> items = new ArrayList<>();
		sections = new ArrayList<>();
		sectionItems = new HashMap<>();
		
		// Stays true only if neither section finds any downloaded file with a size above zero.
		boolean shouldFinishActivity = true;
		
		if (conference2.getConfig().hasPresentations()) {
			// Get the presentations
			SessionState state = new SessionState();
			state.putLabel("appEventID", conference2.getEventId());
			
			List<PresentationData> presentations = presentationDataSource.query(state);
			ArrayList<PresentationData> pList = new ArrayList<>(presentations.size());
			
			// Go through to find the ones that have downloaded files
			for (int i = 0; i < presentations.size(); i++) {
				Presentation p = new Presentation(presentations.get(i), conference2);
				
				// Checks both variants of downloaded files, so an item with either kind is listed.
				if (p.hasDownloadedFiles(false) || p.hasDownloadedFiles(true)) {
					p.calculateDownloadedFiles();
					
					// Add the presentation file size to the counter
					if (p.getFilesize() > 0) {
						// The running totals are not reset here, so a second call to filterItems
						// adds onto the earlier totals.
						presentationTotalSize = presentationTotalSize + p.getFilesize();
						
						pList.add(presentations.get(i)); 
					}
				}
			}
			
			// The returned list holds the filtered presentations, while the UI itself is built
			// from sections and sectionItems.
			items.add(pList);
			presentationSection.setTitle(String.format(presentationHeaderFormat, Formatter.formatShortFileSize(this, presentationTotalSize)));
			
			// Add the items to the lists we will display in the UI
			if (pList.size() > 0) {
				sections.add(presentationSection);
				sectionItems.put(presentationSection, pList);
				// Sections are added only when they have items, so section indexes in the adapter
				// follow this order: presentations first, then posters.
				shouldFinishActivity = false;
			}
		}
		
		if (conference2.getConfig().hasPosters()) {
			// Get the posters
			SessionState state = new SessionState();
			state.putLabel("appEventID", conference2.getEventId());
			// Posters are sorted by title without regard to case.
			state.setPageToken(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
			
			List<PosterData> posters = posterDataSource.query(state);
			// Unlike presentations, the full poster list goes into the returned items, not just
			// the filtered one.
			items.add(posters);
			
			ArrayList<PosterData> pList = new ArrayList<>(posters.size());
			String quality = conference2.getAccount().getPosterQuality();
			
			// Go through to find the ones that have downloaded files
			for (int i = 0; i < posters.size(); i++) {
				PosterData data = posters.get(i);
				
				if (data.posterDownloaded(conference2.getConfig(), quality) || data.hasAudio() && data.isMp3Downloaded()) {
					data.calculateDownloadedFiles(conference2.getConfig(), quality);
					
					// Add the poster file size to the counter
					if (data.getFilesize() > 0) {
						posterTotalSize = posterTotalSize + data.getFilesize();
						
						pList.add(data); 
						shouldFinishActivity = false;
					}
				}
			}
			posterSection.setTitle(String.format(posterHeaderFormat, Formatter.formatShortFileSize(this, posterTotalSize)));
			
			// Add the items to the lists we will display in the UI
			if (pList.size() > 0) {
				sections.add(posterSection);
				sectionItems.put(posterSection, pList);
			}
		}
		
		/** If nothing was found, let the user know and finish **/
		if (shouldFinishActivity) {
			// filterItems may run off the UI thread, so the message and finish are posted to it.
			runOnUiThread(new NoContentFinisher(this));
		}
		
		return items;
	}
	
	/**
	 * Sets the items in the ListView
	 * 
	 * @param items
	 */
	@Override
	public void showResults(List items) {
		// Sets up the adapter to display list items
		ExpandableSectionAdapter adapter = new ExpandableSectionAdapter(this, sections, sectionItems, ImageCacheRegistry.getOrCreate(0),
                conference2, ActivityLauncher.createImageConfig(true, true));
		((ExpandableListView)getListView()).setAdapter(adapter);
		
		// Sets up the touch listener of the list
		SwipeDetector host = new SwipeDetector();
		getListView().setOnTouchListener(host);
		
		// Sets up our OnChildClickListener so we can show a dialog asking if the user wants to delete a file
		((ExpandableListView)getListView()).setOnChildClickListener( new ContentChildClickListener(this, adapter) );
	}
}
