/*
 * List screen for exhibitor booths that runs in one of three modes held in orderingState.
 * filterItems builds a SessionState query from the mode, the category, the visited and bookmark
 * filters and the search text, then runs it through BoothDataManager. showItems wraps the result
 * in an AlphabetIndexedAdapter for categories or an ExhibitorSectionAdapter for booths. EventBus
 * subscribers switch modes on category or staff-filter events and patch the visited and bookmark
 * flags of loaded booths in place.
 */
package app.exhibitor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import app.session.SessionState;
import app.ui.ItemComparator;
import app.util.AlphaNumComparator;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseListFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import slides.ui.ColumnCounter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorListFragment extends BaseListFragment {
    /**
     * Category the booth list is narrowed to, where null means no category filter. It is read from
     * the arguments in onCreate and replaced by CategorySelectedEvent.
     */
    String category = null;
    private BoothDataManager boothRepository = null;
    private ColumnCounter adapter = null;
    /**
     * Set by toggleVisitedFilter; while true, filterItems asks only for booths whose visited value
     * is "1".
     */
    private boolean visitedOnly = false;
    private ImageView visitedFilter = null;
    private EditText searchBox2 = null;
    // 1: by booth number, 2: by name, 3: category list
    private volatile int orderingState = 2;
    /**
     * Result of the last booth query. showItems and the event subscribers use it, so filterItems
     * must have run before them. Category mode leaves it holding the previous booth query.
     */
    private List booths = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boothRepository = new BoothDataManager(EventScribeApplication.getInstance());
        // getArguments() must be non-null; a missing categoryArg key makes getString return null,
        // which means no category filter.
        category = getArguments().getString("categoryArg");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        visitedFilter = (ImageView) findView(R.id.visited_filter);
        visitedFilter.setOnClickListener(new VisitedFilterClickListener(this));
        searchBox2 = (EditText) findView(R.id.search_box);
        return onCreateView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategorySelectedEvent categorySelectedEvent) {
        // Switches to name ordering within the chosen category, clears the search text and shows
        // both filters again, since staff-filter mode hides them.
        category = categorySelectedEvent.getCategory();
        if (searchBox2 != null) {
            searchBox2.setText(null);
        }
        orderingState = 2;
        visitedFilter.setVisibility(View.VISIBLE);
        findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
        startFilter(query);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // In category mode the adapter items are category strings, otherwise they are BoothData,
        // so the cast depends on the mode.
        if (orderingState == 3) {
            EventBus.getDefault().post(new CategorySelectedEvent((String) adapter.getItem(i)));
        } else {
            EventBus.getDefault().post(new BoothIdEvent(((BoothData) adapter.getItem(i)).getBoothID()));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setLoading(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("orderingState", orderingState);
        bundle.putString("categoryState", category);
    }

    @Override
    protected final void setupViews() {
        setBannerController(new BannerViewBinder(getAppInfo(), getBannerView(), imageLoader, ((BaseActivity) getActivity()).getTileHelper()).resolveBanner("Expo"));
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return true;
    }

    /**
     * Flips visitedOnly and swaps the filter icon between two drawables, then re-runs filtering so
     * the list reflects the new setting.
     */
    public void toggleVisitedFilter(View view) {
        if (!visitedOnly) {
            imageLoader.displayImage(visitedFilter, "drawable://2131231422");
            visitedOnly = true;
        } else {
            imageLoader.displayImage(visitedFilter, "drawable://2131231421");
            visitedOnly = false;
        }
        startFilter(query);
    }

    @Override
    public final boolean hasSearchBox() {
        return true;
    }

    @Override
    public final List filterItems(CharSequence charSequence) {
        SessionState searchParams = new SessionState();
        searchParams.putLabel("appEventID", getEventId2());
        // Category mode returns early, using only the event ID and the search text; the visited,
        // bookmark and category conditions are never added, and the booths field is not updated.
        if (orderingState == 3) {
            return boothRepository.queryByFilter(searchParams, charSequence);
        }
        if (visitedOnly) {
            searchParams.putLabel("visited", "1");
        }

        if (orderingState == 1) {
            searchParams.putCode("companyBoothNumber", "");
        }

        searchParams.putLabel("isExhibitor", "1");
        if (category != null) {
            searchParams.putAlias("companyKeywords", category);
        }

        if (bookmarkFilterOn) {
            searchParams.putLabel("bookmarked", "1");
        }

        // A name condition is added only when AppHelper.hasText accepts the search text; otherwise
        // no name condition is added.
        if (AppHelper.hasText(charSequence)) {
            searchParams.putTag("companyName", charSequence.toString());
        }
        searchParams.putCode("companyName", "");

        booths = boothRepository.query(searchParams);

        // Modes 1 and 3 would sort with AlphaNumComparator(0), but mode 3 has already returned, so
        // only booth-number ordering reaches this sort.
        if (orderingState != 2) {
            Collections.sort(booths, new AlphaNumComparator(0));
        }

        if (orderingState == 1) {
            // Drops booths whose booth number is exactly "0". The index steps back after each
            // removal so the element shifted into slot i is still checked. Example: numbers [0, 0,
            // 12] give i=0 remove, back to 0, remove again, then 12 is kept.
            for (int i = 0; i < booths.size(); i++) {
                if ("0".equals(((BoothData) booths.get(i)).getCompanyBoothNumber())) {
                    booths.remove(i);
                    i--;
                }
            }
        }

        // Name ordering is sorted with ItemComparator(7) after the query.
        if (orderingState == 2) {
            Collections.sort(booths, new ItemComparator(7));
        }

        return booths;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoothVisitedEvent boothVisitedEvent) {
        // Patches the first loaded booth with the same ID so the list redraws without a new query,
        // which requires that booths and adapter are already set. The section adapters hold these
        // same BoothData objects, since ExhibitorSectionAdapter copies only the list.
        Iterator it = booths.iterator();
        while (it.hasNext()) {
            BoothData boothData = (BoothData) it.next();
            if (boothData.getBoothID().equals(boothVisitedEvent.getBooth().getBoothID())) {
                boothData.setVisited(boothVisitedEvent.getBooth().getVisited());
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoothBookmarkEvent boothBookmarkEvent) {
        // Same in-place patch as for the visited flag, applied to the bookmarked flag.
        Iterator it = booths.iterator();
        while (it.hasNext()) {
            BoothData boothData = (BoothData) it.next();
            if (boothData.getBoothID().equals(boothBookmarkEvent.getBooth().getBoothID())) {
                boothData.setBookmarked(boothBookmarkEvent.getBooth().getBookmarked());
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StaffFilterEvent staffFilterEvent) {
        // Switches to category mode: it drops the category, clears the search text and hides the
        // visited and bookmark filters, which filterItems ignores in this mode.
        category = null;
        if (searchBox2 != null) {
            searchBox2.setText(null);
        }
        orderingState = 3;
        visitedFilter.setVisibility(View.GONE);
        findView(R.id.bookmark_filter).setVisibility(View.GONE);
        startFilter(query);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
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
    public final void showItems(List list) {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            // The action bar title shows the selected category, or is cleared when there is none.
            if (AppHelper.hasText(category)) {
                ((BaseActivity) getActivity()).setActionBarTitle(category);
            } else {
                ((BaseActivity) getActivity()).setActionBarTitle("");
            }
        }

        if (orderingState == 3) {
            // Category mode builds from the list argument, which holds the strings filterItems
            // returned.
            adapter = new AlphabetIndexedAdapter(getActivity(), list);
            getListView().setAdapter(adapter);
        } else {
            // Booth modes build from the booths field rather than the list argument, and announce
            // it with a BoothListEvent first.
            EventBus.getDefault().post(new BoothListEvent(booths));
            // Grouping flag for ExhibitorSectionAdapter: ordering by booth number passes 2, which
            // groups by number range; other modes pass 1, which groups by first letter.
            int i = 1;
            if (orderingState == 1) {
                i = 2;
            }

            adapter = new ExhibitorSectionAdapter(getActivity(), booths, boothRepository, orderingState, imageLoader, getConference().getConfig().showExBooths(), getConference().getConfig().hideExLogos(), getConference(), i);
            getListView().setAdapter(adapter);
        }
    }
}
