/*
 * Lists the events of one container, either directly or through a footer of radio buttons that
 * switches between event lists and lists of years, topics or audiences. The checked button's tag
 * becomes orderingState, and filterItems then builds either a list of values (states 2, 3 and 4)
 * or a query of event rows (states 1 and 5). showResults uses orderingState and showEvents to
 * choose between a plain row adapter and the event-row adapter. Tapping a value sets yearFilter,
 * topicFilter or audienceFilter, which narrows the next event query, and Back then steps back to
 * the value list instead of leaving the screen. Tapping an event opens its action dialog.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoDao;
import com.velnevio.mydefaultpname.listable.ListableAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.dravoria.ActionBarConfig;
import bookmarks.AppActionDialog;
import bookmarks.AppDataStore;
import bookmarks.RowHelper;
import app.session.SessionState;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.navigation.Navigation;
import app.ui.ItemComparator;
import app.util.AppHelper;

public class ContainerSearchActivity extends BaseSearchActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Holds whichever adapter showResults last set, so onItemClick can read the tapped row's item
	 * from it.
	 */
	ArrayAdapter listAdapter = null;
	
	/**
	 * Chooses what the list shows: 1 and 5 list events (5 also adds the loggedIn flag), 2 lists
	 * years, 3 topics and 4 audiences; it is set from a footer button's tag.
	 */
	int orderingState = 1;
	public static final int defaultState = 0;
	
	ContainerInfo containerInfo = null;

	/**
	 * Footer entries in insertion order: the key becomes a button's tag (parsed into
	 * orderingState) and the value its text.
	 */
	LinkedHashMap filterMap = null;

	/**
	 * Holds a value tapped in a year, topic or audience list; onItemClick sets it, the next
	 * filterItems uses it and showResults clears it, so each value applies to one listing.
	 */
	String yearFilter = null;
	String topicFilter = null;
	String audienceFilter = null;
	
	/**
	 * Set by showResults once a value list is on screen, so the next pass shows events;
	 * filterItems clears it whenever it builds a new value list, and onCheckedChanged and Back
	 * clear it too.
	 */
	boolean showEvents = false;
	/**
	 * False only while event rows reached through a tapped year, topic or audience are shown;
	 * onBackPressed uses it to step back to the value list.
	 */
	boolean allowBack = true;
	
	private ImageConfig imageLoader2 = null;
	/**
	 * Bucket label for event queries; filterItems adds it whenever it is not null, so an empty
	 * string still adds the label.
	 */
	private String bucket = null;
	private RowHelper listFormatter = new RowHelper();
	
	//DB Helpers
	private ContainerInfoDao containerLoader = null;
	private AppDataStore appInfoLoader = null;
	
	private String eventFilterCode = null;
	/**
	 * Event id of the container itself, from the intent; it selects the stored container and
	 * becomes the janusEventId label of event queries.
	 */
	private String containerEventId;
	
	@Override
	protected final void setupViews() {
		menuHelper = new ActionBarConfig(1, getConference());
		
		// With the bucket "Other Events", bucket is now "", so the action bar falls back to the
		// container title while onCreate shows "Other Events" in the title view.
		if (AppHelper.hasText(bucket)) {
			menuHelper.setTitle(bucket);
		} else {
			menuHelper.setTitle(containerInfo.getTitle());
		}
	
		setBannerView(new BannerViewBinder(EventScribeApplication.getContainerInfo(), analytics).resolveBanner("Event"));
	}
		
	@Override
	protected final int getSearchLayoutResId() {
		return R.layout.container_search;
	}

	@Override
	public final void onBackPressed() {
        // Only event rows reached by tapping a value are backed out of: the filters are cleared
        // and the list is rebuilt, which gives the value list of the current orderingState again.
        if (showEvents && !allowBack) {
        		yearFilter = null;
        		audienceFilter = null;
        		topicFilter = null;
        		
            allowBack = true;
            showEvents = false;
            filter(filterText);
        } else {
        		super.onBackPressed();
        }
    }
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
		// The tag is a filter map key, so Integer.valueOf throws NumberFormatException if a key is
		// not a whole number.
		orderingState = Integer.valueOf((String) radioButton.getTag());
		
		//Reset showEvents and then call filter to update the list
		showEvents = false;
		filter(filterText);
	}



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		resetEventState();
		
		//Create the standard DB connection, then get the stored ContainerInfo
		containerLoader = new ContainerInfoDao(this);
		SessionState ci = new SessionState();
				
		// The same extra is read again in filterItems to drop the container's own event from the
		// list.
		containerEventId = getIntent().getStringExtra("containerEventIdExtra");
		if (AppHelper.hasText(containerEventId)) {
			ci.putLabel("containerEventId", containerEventId);
		}
		
		// containerInfo must not be null, because setupViews, the filter map and the title view
		// all dereference it.
		containerInfo = (ContainerInfo) containerLoader.findFirst(ci);
		
		//Checks the intent that called the activity to see if there is a bucket or an event filter code
		bucket = getIntent().getStringExtra("bucketExtra");
		eventFilterCode = getIntent().getStringExtra("eventFilterCodeExtra");
		
		//The title keeps the bucket as it was passed in
		String bucketTitle = bucket;
		// Example: an extra of "Other Events" leaves bucketTitle as "Other Events" for the title
		// view but sends an empty eventBucket label with each event query.
		if (bucketTitle != null && bucketTitle.equals("Other Events")) {
			bucket = "";
		}
				
		//Do the base class's onCreate after getting our containerInfo and bucket
		super.onCreate(savedInstanceState);

		//Restore the selected orderingState from the Bundle, but reset yearFilter to null, so we "restart"
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
			allowBack = savedInstanceState.getBoolean("allowBackState");
		}
		

		//Create the loader for the event list
		appInfoLoader = new AppDataStore(this);
    	
    	//Initialize the ImageLoader
        ImageConfigBuilder imgBuild = new ImageConfigBuilder();
        imgBuild.setCacheOnDisk(true);
        imgBuild.setCacheInMemory(true);
        imgBuild.resetCache();
        imgBuild.reset();
        // The image loader caches on disk and in memory and is passed to each event-row adapter
        // that showResults builds.
        imageLoader2 = imgBuild.build();
        
        //Get the filter map from the container info
        if (filterMap == null) {
        	// getFilterMap must not return null, since its size decides whether the footer is
        	// built; with an empty map there is no footer, orderingState keeps its restored or
        	// starting value of 1, and the screen lists events.
        	filterMap = containerInfo.getFilterMap();
        }
        
        //Adds the filter toggle footer if there is a filter list from ContainerInfo
        //Also checks the first element by default.
        if (filterMap.size() > 0) {
        	LayoutInflater li = (LayoutInflater) this.getSystemService("layout_inflater");
    	    View view = li.inflate(R.layout.filter_footer_group, null);
    	    RadioGroup rg = (RadioGroup) view.findViewById(R.id.footer_filter_group);
	    
    	    //Need to find the main view to attach the footer too
    	    ViewGroup mainLayout = (ViewGroup)this.findViewById(R.id.default_search_layout);
	    
    	    RelativeLayout.LayoutParams bottomRelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	    bottomRelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	    // The footer is pinned to the bottom of the main layout, and the holder is then laid
    	    // out above it so the list does not run under the buttons.
    	    mainLayout.addView(view, bottomRelParams);
    	    
    	    RelativeLayout holderView = (RelativeLayout) this.findViewById(R.id.holder);
    	    RelativeLayout.LayoutParams holderRelParams = (RelativeLayout.LayoutParams) holderView.getLayoutParams();
    	    holderRelParams.addRule(RelativeLayout.ABOVE, view.getId());
    	    holderView.setLayoutParams(holderRelParams);
    	    
    	    String tag = null;
	    
    	    boolean firstCheck = true;
    	    
    	    // The map is a LinkedHashMap, so the buttons follow insertion order and the first
    	    // entry's button is the one that gets checked.
    	    for (Map.Entry<String, String> entry : containerInfo.getFilterMap().entrySet()) {
    	    	RadioButton button = (RadioButton) li.inflate(R.layout.filter_footer_radio_button, rg, false);
            	button.setText(entry.getValue());
            	tag = entry.getKey();
            	button.setTag(tag);
        	
            	// The listener is attached before the first check, so rg.check below fires
            	// onCheckedChanged, which sets orderingState from the first key and builds the
            	// first list.
            	rg.setOnCheckedChangeListener(this);
            	rg.addView(button);
        	
            	if (firstCheck) {
            		rg.check(button.getId());
            		firstCheck = false;
            	}
    	    }
        }
        
		findViewById(R.id.manage_content).setOnClickListener(new ContainerSearchClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new ContainerSettingsClickListener(this));
		
		// bucketTitle is tested instead of bucket, so the "Other Events" bucket still shows that
		// text.
		if (AppHelper.hasText(bucketTitle)) {
			((TextView) findViewById(R.id.title)).setText(bucketTitle);
		} else {
			((TextView) findViewById(R.id.title)).setText(containerInfo.getTitle());
		}
	}

	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id) {
		// All three filters are cleared first, so at most one is set for the next query; value
		// lists hold Strings and event lists hold AppInfo rows, so the item's type tells which
		// kind of row was tapped, and a String in state 1 or 5 does nothing.
		yearFilter = null;
		audienceFilter = null;
		topicFilter = null;
		
		//Determines if a filter/year was selected
		if (listAdapter.getItem(position) instanceof String) {
			
			//Filter by year
			if (orderingState == 2) {
				allowBack = false;
				yearFilter = (String) listAdapter.getItem(position);
				filter(filterText);
			
			} else if (orderingState == 4) {
                allowBack = false;
                audienceFilter = (String) listAdapter.getItem(position);
                filter(filterText);
            
			} else if (orderingState == 3) {
                allowBack = false;
               topicFilter = (String) listAdapter.getItem(position);
               filter(filterText);
           }
			
		} else {
			// Event rows are AppInfo objects; the tapped one is handed to AppActionDialog and
			// launched.
			AppInfo ei = (AppInfo) listAdapter.getItem(position);
			
			//Create the popup dialog
			AppActionDialog dialog = new AppActionDialog(this, ei);
			dialog.launch();
		}
	}
	
	@Override
	protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// The same restore as in onCreate: the ordering and back flag survive, but any picked
			// value is dropped, so the screen starts again from the top list of that ordering.
			orderingState = savedInstanceState.getInt("orderingState");
			allowBack = savedInstanceState.getBoolean("allowBackState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
		}
    }

	@Override
	protected final void onResume() {
		resetEventState();
		super.onResume();
	}

	@Override
    protected final void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	// These keys must match the ones read back in onCreate and onRestoreInstanceState.
    	outState.putInt("orderingState", orderingState);
    	outState.putString("yearFilterState", yearFilter);
    	outState.putString("topicFilterState", topicFilter);
    	outState.putString("audienceFilterState", audienceFilter);
    	outState.putBoolean("allowBackState", allowBack);
    	outState.putBoolean("showEventsState", showEvents);
    }

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}


	@Override
	public final void showResults(List filteredValues) {
		//Clear any selected filters
		yearFilter = null;
		audienceFilter = null;
		topicFilter = null;
		
		//Outside the full event lists (states 1 and 5), the results are filter values shown as plain rows
		if (orderingState != 1 && orderingState != 5 && !showEvents) {
			// Example: with orderingState 3 and showEvents false, a list of topic Strings goes to
			// the plain row adapter and showEvents becomes true; after a topic is tapped, the next
			// pass has showEvents true and so uses the event adapter.
			showEvents = true;
			listAdapter = new ArrayAdapter(this, R.layout.menu_list_row, R.id.list_content, filteredValues);
		} 
		else {

			// Create the adapter for the event rows
			listAdapter = new ListableAdapter(this, R.layout.listable_container_row, filteredValues, listFormatter, analytics, imageLoader2);

			filteredValues.size();
		}
		
		//We really should have the right ListAdapter then, so set it
		setListAdapter(listAdapter);
	}

	@Override
	public final List filterItems(CharSequence filter) {

		// Construct the query info
		SessionState ci = new SessionState();
		// The query is built fresh on each call from the intent values read in onCreate, and every
		// branch below shares these labels.
		if (AppHelper.hasText(containerEventId)) {
			ci.putLabel("janusEventId", containerEventId);
		}
		
		if (bucket != null) {
			ci.putLabel("eventBucket", bucket);
		}	

		if (AppHelper.hasText(eventFilterCode)) {
			ci.putLabel("eventFilterCode", eventFilterCode);
		}

		List filteredValues = null;

		//Lists of years, audiences and topics for the footer
		
		//Trigger list of Years
		if (orderingState == 2 && yearFilter == null) {
			// Year list: events are fetched newest first by startUnixTimeStamp, and each year is
			// kept once, in order of first appearance, so the years also come out newest first.
			showEvents = false;
			
			ci.addExtras("startUnixTimeStamp");
			ci.addItem("startUnixTimeStamp DESC");
			
			List<AppInfo> eis = appInfoLoader.query(ci);
			
			Calendar c = Calendar.getInstance();
			
			ArrayList years = new ArrayList<>();
			
			for (AppInfo ei : eis) {
				// The stored timestamp is in seconds; appending "000" to its text multiplies it by
				// 1000 to get milliseconds, for example "1500" becomes 1500000, and the year is
				// read in the device's default time zone.
				c.setTimeInMillis(Long.valueOf(ei.getStartUnixTimeStamp() + "000"));
				String year = "" + c.get(Calendar.YEAR);
				
				if (!years.contains(year)) {
					years.add(year);
				}
			}
			
			return years;
		
		//Trigger list of Audiences.
        } else if (orderingState == 4 && audienceFilter == null) {
                // Audience list: each event's eventAudience holds values joined by "@@@"; blank
                // pieces are dropped, repeats are kept once and the result is sorted in natural
                // String order, so "Nurses@@@@@@Staff" gives [Nurses, Staff]. Pieces are stored
                // untrimmed, so " Staff" and "Staff" count as two values.
                showEvents = false;
                
                ci.addExtras("eventAudience");
                
                List<AppInfo> eis = appInfoLoader.query(ci);
                
                ArrayList<String> track = new ArrayList<>();
                
                for (AppInfo ei : eis) {
                        for (String tracks : ei.getEventAudience().split("@@@")) {
                                if (!track.contains(tracks) && !"".equals(tracks.trim())) {
                                        track.add(tracks);
                                }
                        }
                }
                
                Collections.sort(track);
                
                return track;
            	
            //Trigger list of Topics.
            } else if (orderingState == 3 && topicFilter == null) {
                // Topic list: the same splitting, filtering and sorting as the audience list,
                // applied to eventTopic.
                showEvents = false;
                
                ci.addExtras("eventTopic");
                
                List<AppInfo> eis = appInfoLoader.query(ci);
                
                ArrayList<String> track = new ArrayList<>();
                
                for (AppInfo ei : eis) {
                        for (String tracks : ei.getEventTopic().split("@@@")) {
                                if (!track.contains(tracks) && !"".equals(tracks.trim())) {
                                        track.add(tracks);
                                }
                        }
                }
                
                Collections.sort(track);
                
                return track;
            }
			
		
			
		//Regular listing of the events

		//Leave out skipped events
		ci.putLabel("skipEvent", "0");

		if(orderingState == 5) {
			// State 5 is the event list with the loggedIn flag added; state 1 adds nothing more.
			ci.addFlag("loggedIn");
		} 

		//If they clicked on a year, add that limiter
		if (yearFilter != null) {
			// A picked value is wrapped in % on both sides, so a year can match anywhere within
			// eventDate, and a topic or audience anywhere within its field of values joined by
			// @@@.
			ci.putAlias("eventDate", "%" + yearFilter + "%"); 
		}
		if (topicFilter != null) {
			ci.putAlias("eventTopic", "%" + topicFilter + "%"); 
		}

		if (audienceFilter != null) {
			ci.putAlias("eventAudience", "%" + audienceFilter + "%"); 
		}
		
		ci.addItem("startUnixTimeStamp DESC");
		// The rows arrive ordered by start time descending, but the comparator sort below sets the
		// final order.
		filteredValues = appInfoLoader.query(ci);
		
		Collections.sort(filteredValues, new ItemComparator(0));
		
		//Filter out the current container event
		String eid = getIntent().getStringExtra("containerEventIdExtra");
		LinkedList temp = new LinkedList();
		// Rows whose event id equals the container's own id are dropped; with no id extra, eid is
		// null and equals returns false, so every row is kept.
		for (int s = 0; s < filteredValues.size(); s++) {
			if (!((AppInfo) filteredValues.get(s)).getEventID().equals(eid)) {
				temp.add(filteredValues.get(s));
			}
		}		
		
		return temp;
		
	}
	
	public void gotoSettings(View v) {
		Navigation.openSettings(this, 1);
	}
}
