/*
 * Shows a searchable, bookmark-aware list of team members under organization headers, with an
 * optional footer of radio buttons that filters by team member type. onCreate creates the DAO, the
 * layout manager and the header decoration, and the later callbacks rely on all three. filterItems
 * builds a query from the event id, the bookmark state and the type filter, then optionally
 * narrows the result by the typed text. onDataLoaded stores the resulting list and rebuilds the
 * adapter and section headers; on the first load only, it also builds the type footer. Choosing a
 * radio button stores its tag as the type filter and restarts filtering.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravoria.ActionBarFactory;
import app.model.NameHolder;
import app.session.SessionState;
import app.table.DefaultBannerController;
import app.util.AppHelper;

import binders.ItemBinder;
import binders.ItemClickHandler;
import binders.ItemComparator;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.booths.BoothListBuilder;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import landerix.FooterBuilder;

import app.decoration.HeaderDecoration;

import app.access.AccessChecker;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import app.bookmark.ui.ItemSource;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamMemberSearchActivity extends BaseRecyclerActivity<TeamMember> implements RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the start index of the type-collecting loop in onDataLoaded.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the list last passed to onDataLoaded. onItemClick indexes it by row position, so it
     * has to stay in step with the adapter's items.
     */
    private List teamMembers;
    /**
     * A null or empty value means no type filter. Otherwise it holds the tag of the radio button
     * that was picked in the footer.
     */
    private String teamMemberTypeFilter = null;
    private RecyclerRowAdapter adapter = null;
    private TeamMemberDao teamMemberRepository = null;
    /**
     * Makes sure the type footer is built once, from the first data set, and is not added again on
     * later reloads or filter changes.
     */
    private boolean firstLoad = true;
    private HeaderDecoration headerDecoration = null;
    /**
     * Built once in the constructor and shared by the thumbnail and bookmark binders created in
     * onDataLoaded.
     */
    private ImageConfig searchSettings;

    public TeamMemberSearchActivity() {
        // The image settings enable in-memory caching before building.
        ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder();
        imageConfigBuilder.setCacheInMemory(true);
        imageConfigBuilder.resetCache();
        this.searchSettings = imageConfigBuilder.build();
    }

    @Override
    protected final void setupViews() {
        this.menuHelper = ActionBarFactory.create(16, getConference());
        this.menuHelper.setTitle(getConfigInfo().getTeamMemberLabel());
        // The banner view is replaced by the one the binder resolves for the "People" key.
        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), this.analytics, getTileHelper()).resolveBanner("People"));
    }

    @Override
    public final void onDataLoaded(List data) {
        // Each call rebuilds the adapter and its binders from scratch around the new list, instead
        // of updating the existing adapter.
        this.teamMembers = data;
        SyncDataDao dataHandler = new SyncDataDao(getApplicationContext(), getConference());
        SyncChildDao childHandler = new SyncChildDao(getApplicationContext(), 1);
        ItemComparator itemComparator = new ItemComparator();
        ItemBinder bookmarkedBinder = new ItemBinder(this.analytics, new ItemSource(new AccessChecker(9, this.teamMemberRepository, new BoothListBuilder(dataHandler, childHandler, EventScribeApplication.getAccountDetails(), 2)), this.analytics, this.searchSettings, this));
        ItemClickHandler thumbnailBinder = new ItemClickHandler(this.analytics, this.searchSettings);
        AdapterBuilder adapterBuilder = new AdapterBuilder();
        adapterBuilder.setItems(data);
        adapterBuilder.setTitleBinder(itemComparator);
        adapterBuilder.setThumbnailBinder(thumbnailBinder);
        adapterBuilder.setItemClickListener(this);
        adapterBuilder.setLayoutRes(R.layout.team_member_search_row);
        adapterBuilder.setBookmarkedBinder(bookmarkedBinder);
        this.adapter = adapterBuilder.build(this);
        getRecyclerView().setAdapter(this.adapter);
        // Section headers are rebuilt for every new list, keyed by each member's organization
        // through OrganizationKeyFunction. headerDecoration is created in onCreate, which must run
        // before this line.
        this.headerDecoration.setSections(new AccessChecker(7, this.teamMembers, new OrganizationKeyFunction()).buildSections());
        if (this.firstLoad) {
            this.firstLoad = false;
            List<TeamMember> distinctTeamMembers = this.teamMembers;
            // The LinkedHashMap keeps insertion order and merges repeated keys. "All" always comes
            // first, followed by each distinct non-empty type in the order it first appears.
            // Example: types Staff, empty, Speaker, Staff give All, Staff, Speaker.
            AbstractMap orgArray = new LinkedHashMap();
            orgArray.put("All", "All");
            for (int i = DEFAULT_INDEX; i < distinctTeamMembers.size(); i++) {
                TeamMember tm = (TeamMember) distinctTeamMembers.get(i);
                if (AppHelper.hasText(tm.getTeamMemberType())) {
                    orgArray.put(tm.getTeamMemberType(), tm.getTeamMemberType());
                }
            }
            // The footer is built only when at least one real type exists besides "All"; with a
            // single option there would be nothing to choose.
            if (orgArray.size() > 1) {
                FooterBuilder footerBuilder = new FooterBuilder(this);
                footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
                footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
                footerBuilder.setStrokeColor(getConfigInfo().getNavBgColor());
                footerBuilder.setOnCheckedChangeListener(this);
                footerBuilder.setAnchorView(findViewById(R.id.holder));
                footerBuilder.setContainer((ViewGroup) findViewById(R.id.default_search_layout));
                footerBuilder.setOptions(orgArray);
                footerBuilder.build().attachToParent();
            }
        }
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return true;
    }

    @Override
    public final List filterItems(CharSequence constraint) {
        // The query always carries the event id. The bookmark and type labels are added only when
        // they apply, so with neither set the query returns every member of the event.
        SessionState state = new SessionState();
        state.putLabel("appEventID", getConference().getEventId());
        if (this.bookmarked) {
            state.putLabel("bookmarked", "1");
        }
        if (AppHelper.hasText(this.teamMemberTypeFilter)) {
            state.putLabel("teamMemberType", this.teamMemberTypeFilter);
        }
        state.addItem("organization,lastName,firstName");
        List<TeamMember> returnArray = this.teamMemberRepository.query(state);
        // A null constraint skips text filtering and returns the whole query result.
        if (constraint != null) {
            returnArray = new DefaultBannerController(27).filter(returnArray, constraint);
        }
        // An empty result before this event's team members have been downloaded posts a
        // downloading notice on the EventBus, so the user is not simply shown an empty list.
        if (returnArray.size() == 0 && !AppHelper.hasPref("teamMembersDownloaded", getConference().getEventId())) {
            EventBus.getDefault().post(new NameHolder(getString(R.string.event_info_downloading)));
        }
        return returnArray;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    protected final boolean isPosterSearch() {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes teamMembers directly, and only the member id is passed to the
        // details screen as the "teamMemberId" extra.
        String teamMemberId = ((TeamMember) this.teamMembers.get(position)).getTeamMemberId();
        Intent i = new Intent(this, TeamMemberDetailsActivity.class);
        i.putExtra("teamMemberId", teamMemberId);
        startActivity(i);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        // The selected button's tag is used as the type value. The "All" option is turned into an
        // empty string, and filterItems checks it with AppHelper.hasText before adding a type
        // label.
        this.teamMemberTypeFilter = (String) rb.getTag();
        if (this.teamMemberTypeFilter.equals("All")) {
            this.teamMemberTypeFilter = "";
        }
        // The current filter is cleared and then restarted with the base class's filterState, so
        // the new type filter applies together with any search text.
        clearFilter();
        startFilter(this.filterState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The DAO, the layout manager and the header decoration are all set up here because
        // filterItems and onDataLoaded use them without null checks.
        super.onCreate(savedInstanceState);
        this.teamMemberRepository = new TeamMemberDao(getApplicationContext());
        setAdapter(new LinearLayoutManager(this));
        this.headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(this.headerDecoration);
    }
}
