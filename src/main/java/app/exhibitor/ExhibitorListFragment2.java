/*
 * Lists exhibitor booths, or exhibitor categories, for the current event in the ordering held in
 * orderingState (1, 2 or 3). Bus events switch the ordering, clear the search box and category,
 * and re-run the filter. filterItems queries the booth repository, stores the result in booths,
 * and sorts or trims it; showItems then builds the matching adapter from that stored list.
 * Bookmark and visited bus events patch the stored booths in place and refresh the adapter, and
 * the ordering and category survive recreation through the saved-instance bundle.
 */
package app.exhibitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseListFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;

import app.session.SessionState;
import app.ui.ItemComparator;
import app.util.AlphaNumComparator;
import app.util.AppHelper;
import slides.ui.ColumnCounter;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorListFragment2 extends BaseListFragment { 	

    /**
     * Selected category: passed to the query as the companyKeywords alias and shown as the action
     * bar title. Null means no category.
     */
    String categoryKeywords = null;

    private BoothDataManager boothRepository = null;

    private ColumnCounter adapter = null;

    private boolean visitedOnly = false;

    private ImageView visitedFilterButton = null;
    
    private EditText searchBox3 = null;

    // 1 = by booth number, 2 = default listing, 3 = list of filter names
    private volatile int orderingState = 2;

    /**
     * Result of the last booth query in filterItems. showItems and the bus handlers read it, so it
     * stays null until a filter has run.
     */
    private List booths = null;


	@Override
	public void showItems(List items){

        if (null != getActivity() && getActivity() instanceof BaseActivity) {
			if (AppHelper.hasText(this.categoryKeywords)) {
				((BaseActivity) getActivity()).setActionBarTitle(this.categoryKeywords);
			} else {
				((BaseActivity) getActivity()).setActionBarTitle("");
			}
		}
		
		// In state 3 the items are category names. In the other states the adapter is built from
		// the stored booths rather than the items argument, with sectionBy 2 for booth-number
		// ordering and 1 otherwise.
		if (orderingState == 3) {

		     adapter = new AlphabetIndexedAdapter(
		             getActivity(), items);
		    
		     getListView().setAdapter(adapter);

		} else {

	     	EventBus.getDefault().post(new BoothListEvent(booths));

	         int sectionBy = 1;
	         if (orderingState == 1) {
	             sectionBy = 2;
	         }

	         adapter = new ExhibitorSectionAdapter(
	                 getActivity(), booths,
	                boothRepository, orderingState, this.imageLoader,
	                 getConference().getConfig().showExBooths(),
	                 getConference().getConfig().hideExLogos(),
	                 getConference(), sectionBy);

	         getListView().setAdapter(adapter);
		}        
	}

    @Override
    public final List filterItems(CharSequence sequence) {
    	SessionState filter = new SessionState();
        filter.putLabel("appEventID", getEventId2());

        

        // The category list ignores the visited, bookmark, exhibitor and text filters and returns
        // straight from the repository.
        if(orderingState == 3) {
        	return boothRepository.queryByFilter(filter, sequence);
        }
        
        if (visitedOnly) {
            filter.putLabel("visited", "1");
        }
        
        if (orderingState == 1) {
            filter.putCode("companyBoothNumber", "");
        }


        filter.putLabel("isExhibitor", "1");


		if (categoryKeywords != null) {
            filter.putAlias("companyKeywords", categoryKeywords);
        }

        if (this.bookmarkFilterOn) {
            filter.putLabel("bookmarked", "1");
        }
        
		// The same search text is tagged against the company name and both descriptions.
		if(AppHelper.hasText(sequence)){
			filter.putTag("companyName", sequence.toString());
			filter.putTag("companyDescriptionLong", sequence.toString());
			filter.putTag("companyDescriptionShort", sequence.toString());
		}
		

        filter.putCode("companyName", "");

        booths = boothRepository.query(filter);
		
        // Only state 1 reaches this sort, since state 3 returned above.
        if (orderingState != 2) {
            Collections.sort(booths, new AlphaNumComparator(0));
        }

        // Booths numbered "0" are dropped from the booth-number listing. The index steps back
        // after each removal so the element that slides into the same slot is also checked:
        // numbers "0", "0", "12" leave only "12".
        if (orderingState == 1) {
            List<BoothData> boothDataList = booths;
            for (int i=0; i < boothDataList.size(); i++) {
                if ("0".equals(boothDataList.get(i).getCompanyBoothNumber())) {
                    boothDataList.remove(i);
                    i--;
                }
            }
        }

        if (orderingState == 2) {
            Collections.sort(booths, new ItemComparator(7));
        }
		
		return booths;
    }

    /**
     * The side index is on in states 2 and 3, and in state 1 only when the expo settings do not
     * hide the booth index.
     */
    @Override
    protected final boolean hasSideIndex() {
        return !getConference().getConfig().getEventJson()
                .getExpoSettings().isBoothIndexHidden()
                || orderingState != 1;
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        boothRepository = new BoothDataManager(EventScribeApplication.getInstance());
        

        // The keys and the default state 2 must match those written in onSaveInstanceState.
        if (null != savedInstanceState) {
            orderingState = savedInstanceState.getInt("orderingState", 2);
            categoryKeywords = savedInstanceState.getString("categoryState");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        visitedFilterButton = (ImageView) findView(
                R.id.visited_filter);
        visitedFilterButton.setOnClickListener(new VisitedFilterClickListener2(this));
        
        // Kept so the ordering event handlers can clear any typed query.
        searchBox3 = (EditText) findView(
                R.id.search_box);
        
        return v;
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothVisitedEvent bookmarked){
    	BoothData boothData = bookmarked.getBooth();
		if (booths == null) return;
		for(BoothData booth : ((List<BoothData>) booths)){
			if(booth.getBoothID().equals(boothData.getBoothID())){
				booth.setVisited(boothData.getVisited());
				break;
			}
		}
		adapter.notifyDataSetChanged();
    }
	
	@Override
    public final void onItemClick(AdapterView av, View v, int position, long id) {

    	// In state 3 the adapter items are category names, otherwise BoothData rows; the selection
    	// is posted on the bus.
    	if(orderingState == 3){
    	    EventBus.getDefault().post(new CategorySelectedEvent((String)adapter.getItem(position)));

    	}else{
    		    EventBus.getDefault().post(new BoothIdEvent(((BoothData)adapter.getItem(position)).getBoothID()));
    	}
    }
    
    @Override
    public final void onResume() {
        super.onResume();

        setLoading(hasSideIndex());

    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    	outState.putInt("orderingState", orderingState);
    	outState.putString("categoryState", categoryKeywords);
    }

    @Override
    protected final void setupViews() {
        BannerViewBinder bc = new BannerViewBinder(getAppInfo(), getBannerView(), imageLoader, 
        		((BaseActivity)getActivity()).getTileHelper());

        this.setBannerController(bc.resolveBanner("Expo"));

    }
    
    /**
     * Flips the visited-only flag, swaps the button icon and re-runs the filter with the current
     * query, which then adds the visited label.
     */
    public void toggleVisitedFilter(View v){

        if (!visitedOnly) {
            imageLoader.displayImage(visitedFilterButton,
            		"drawable://2131231422");
            visitedOnly = true;
        } else {
            imageLoader.displayImage(visitedFilterButton,
            		"drawable://2131231421");
            visitedOnly = false;
        }

        startFilter(query);
    }
    
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothBookmarkEvent bookmarked){
    	BoothData boothData = bookmarked.getBooth();
		if (booths == null) return;
		for(BoothData booth : ((List<BoothData>) booths)){
			if(booth.getBoothID().equals(boothData.getBoothID())){
				booth.setBookmarked(boothData.getBookmarked());
				break;
			}
		}
		adapter.notifyDataSetChanged();
    }


	/**
	 * Switches to the category list. The visited and bookmark buttons are hidden because
	 * filterItems ignores both filters in this state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StaffFilterEvent staff){  
    	this.categoryKeywords=null;
    	if (searchBox3 != null) {
    		searchBox3.setText(null);
    	}
        this.orderingState = 3;
        visitedFilterButton.setVisibility(View.GONE);
        this.findView(R.id.bookmark_filter).setVisibility(View.GONE);

        startFilter(query);

	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExhibitorOrderEvent exhObEvent){  
    	this.categoryKeywords=null;
    	if (searchBox3 != null) {
    		searchBox3.setText(null);
    	}
        // Returns to the default listing with both filter buttons visible. setLoading is called
        // again because hasSideIndex depends on the state.
        this.orderingState = 2;
        visitedFilterButton.setVisibility(View.VISIBLE);
        this.findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);

        startFilter(query);
        setLoading(hasSideIndex());
			
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothIndexOrderEvent exhObEvent){
    	this.categoryKeywords=null;
    	if (searchBox3 != null) {
    		searchBox3.setText(null);
    	}
        // Booth-number ordering, the only state in which the config can turn the side index off.
        this.orderingState = 1;
        visitedFilterButton.setVisibility(View.VISIBLE);
        this.findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);

        startFilter(query);

        setLoading(hasSideIndex());
			
	}

    @Override
    public final boolean hasSearchBox() {
        return true;
    }
    
    @Override
    public final boolean hasBookmarkFilter() {
    	return true;
    }

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_LIST.getName();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.exhibitor_list_frag;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
		
}
