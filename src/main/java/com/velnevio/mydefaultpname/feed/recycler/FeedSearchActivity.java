/*
 * Lists a feed channel's items with a day filter bar, a post-type footer, pull-to-refresh and a
 * sticky banner that shows within a time window. onCreate parses the feed's start and end dates,
 * picks the first day selection and builds both radio groups. onResume starts FeedDownloadService
 * for the channel and the chosen day. filterItems applies that day and the search text to
 * whichever source the footer last chose, and onDataLoaded rebuilds the adapter from the result.
 * Position events with value 30 and FeedPlaceholder events drive status updates and redraws.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataLoader;
import com.velnevio.mydefaultpname.feed.FeedDataQuery;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.FeedListProvider;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.model.EndPosition;
import app.model.StartPosition;
import landerix.FooterBuilder;
import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import source.FeedSource;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.messages.ToastMessage;
import app.util.AppHelper;
import app.util.ThemeStyler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FeedSearchActivity extends BaseRecyclerActivity<FeedData> implements RadioGroup.OnCheckedChangeListener {
    public static final int DEFAULT_FILTER = 0;
    /**
     * dayNameFormat gives the short weekday label for each day button. dateFormat parses the
     * settings dates and also forms the day keys, the same pattern that selectedDate uses.
     */
    SimpleDateFormat dayNameFormat;
    SimpleDateFormat dateFormat;
    @BindView(R.id.date_filter)
    RelativeLayout dateFilter;
    /**
     * This listener serves the day radio group; the activity's own onCheckedChanged serves the
     * post-type footer.
     */
    private RadioGroup.OnCheckedChangeListener dateFilterListener;
    @BindView(R.id.date_filter_group)
    RadioGroup dateFilterRadioGroup;
    /**
     * The day key sent to the download service and the filter: "-" before the feed period, "+"
     * after it, or an M/d/yyyy date. It stays null when the current time equals a boundary
     * exactly.
     */
    String selectedDate;
    String channelName;
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.sticky_banner_iv)
    ImageView stickyBanner;
    private ThemeStyler toolbarStyle;
    private List<FeedData> feedItems;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    private FeedSettings feedSettings;
    private FeedDataQuery feedDataStore;
    private AppUserRepository appUserRepository;
    private FeedRecyclerAdapter adapter;
    private FeedSource feedSource;
    private FeedFilter feedFilter;
    private ImageConfig imageOptions;
    /**
     * The value to preselect in the day bar; it is used on the first build and then cleared.
     */
    private String initialDateSelection;
    private Date startDate;
    private Date endDate;
    /**
     * Guards the first-day choice so it is worked out once per instance.
     */
    private boolean needsDateInit;

    {
        this.dayNameFormat = new SimpleDateFormat("E", Locale.US);
        this.dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
        this.adapter = null;
        startDate = null;

        this.endDate = null;

        selectedDate = null;

        ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder();
        imageConfigBuilder.setCacheInMemory(true);
        imageConfigBuilder.setCacheOnDisk(true);
        imageConfigBuilder.resetCache();
        this.imageOptions = imageConfigBuilder.build();
        this.feedFilter = new FeedFilter();
        this.initialDateSelection = null;
        this.needsDateInit = true;
        this.dateFilterListener = new FeedFilterListener(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.feed_recycler_search;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected final void setupViews() {
        this.menuHelper = ActionBarFactory.create(24, getConference());
        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), this.analytics, getTileHelper()).resolveBanner("None"));
    }

    /**
     * Goes through the banners in order and shows the first one that either has no sunrise or
     * whose sunrise-to-sunset window strictly contains the current time. It then adds 220 px of
     * bottom padding to the list.
     */
    private void updateStickyBanner() throws ParseException {
        Date date = new Date();
        // Banner times must match this 12-hour pattern with AM/PM; otherwise parse throws and
        // onCreate only logs it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US);
        Iterator<ActivityFeedStickyBanner> it = this.feedSettings.getStickyBanners().iterator();
        boolean found = false;
        while (it.hasNext() && !found) {
            ActivityFeedStickyBanner next = it.next();
            if (next.getSunrise() == null) {
                String url = next.getUrl();
                this.analytics.displayImageWithOptions(this.stickyBanner, url, this.imageOptions);
                this.recyclerView.setPadding(0, 0, 0, 220);
                return;
            }
            Date sunrise = simpleDateFormat.parse(next.getSunrise());
            Date sunset = simpleDateFormat.parse(next.getSunset());
            if (sunrise.before(date) && sunset.after(date)) {
                found = true;
            }
            if (found) {
                String url2 = next.getUrl();
                this.analytics.displayImageWithOptions(this.stickyBanner, url2, this.imageOptions);
                this.recyclerView.setPadding(0, 0, 0, 220);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.feedDataStore = new FeedDataQuery(getApplicationContext());
        this.appUserRepository = new AppUserRepository(getApplicationContext());
        this.feedSettings = getConfigInfo().getEventJson().getFeedSettings();
        this.toolbarStyle = new ThemeStyler(getConfigInfo().getNavigationForegroundColor(), getConfigInfo().getNavigationBackgroundColor());
        setAdapter(new LinearLayoutManager(this));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new FeedUpdateListener(this));
        this.channelName = getIntent().getStringExtra("channelExtra");
        // Mode 0 is the source that the All footer option selects, so the first list matches that
        // option.
        this.feedSource = new FeedDataLoader(this.feedDataStore, this.appUserRepository, getConference().getEventId(), this.channelName, 0);

        try {
            // Each date is parsed only while it is still null.
            if (this.startDate == null) {
                String startDateText = this.feedSettings.getStartDate();
                this.startDate = this.dateFormat.parse(startDateText);
            }
            if (this.endDate == null) {
                String endDateText = this.feedSettings.getEndDate();
                this.endDate = this.dateFormat.parse(endDateText);
            }
        } catch (ParseException unused) {
            AppHelper.showToast(this, "Error parsing start or end date from Activity Feed Settings");
            // Without both dates there is no day list to build, so the screen closes.
            finish();
            return;
        }
        // Picks the first day: "-" before the start date, "+" after the end date, otherwise
        // today's key, so the second day of the period starts with that day selected.
        if (this.needsDateInit) {
            if (System.currentTimeMillis() < this.startDate.getTime()) {
                this.selectedDate = "-";
                this.initialDateSelection = "-";
            } else if (System.currentTimeMillis() > this.endDate.getTime()) {
                this.selectedDate = "+";
                this.initialDateSelection = "+";
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis > this.startDate.getTime() && currentTimeMillis < this.endDate.getTime()) {
                    this.selectedDate = new SimpleDateFormat("M/d/yyyy", Locale.US).format(Calendar.getInstance().getTime());
                    this.initialDateSelection = this.selectedDate;
                }
            }
            this.needsDateInit = false;
        }
        // Lists each day from the start, stepping one calendar day (field 5 is Calendar.DATE),
        // then adds the end date. A start at midnight and an end three days later at midnight
        // gives start, +1, +2 and then the end.
        ArrayList<Date> arrayList = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.startDate);
        do {
            arrayList.add(instance.getTime());
            instance.add(5, 1);
        } while (instance.getTime().before(this.endDate));
        arrayList.add(this.endDate);
        // Options map a key to a label in insertion order. "-" comes first, then each day not
        // later than now maps to its weekday, and "+" is added once now is at or past the end.
        // Future days are left out, and equal day keys collapse into one entry.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("-", "-");
        for (Date date : arrayList) {
            if (!date.after(new Date())) {
                linkedHashMap.put(this.dateFormat.format(date), this.dayNameFormat.format(date));
            }
        }
        if (!new Date().before(this.endDate)) {
            linkedHashMap.put("+", "+");
        }
        FooterBuilder footerBuilder = new FooterBuilder(this);
        footerBuilder.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        footerBuilder.setPrimaryColor(getConfigInfo().getNavFgColor());
        footerBuilder.setStrokeColor(this.feedSettings.getDayBarHexColor());
        footerBuilder.setButtonLayout(R.layout.feed_date_filter_radio_button);
        footerBuilder.setOnCheckedChangeListener(this.dateFilterListener);
        footerBuilder.setOptions(linkedHashMap);
        if (AppHelper.hasText(this.initialDateSelection)) {
            footerBuilder.setSelectedValue(this.initialDateSelection);
            this.initialDateSelection = null;
        }
        footerBuilder.build().populateGroup(this.dateFilter, this.dateFilterRadioGroup);
        // Post-type options use the localized labels as both key and text, and onCheckedChanged
        // compares button tags against these same strings.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put(getString(R.string.all), getString(R.string.all));
        linkedHashMap2.put(getString(R.string.my_posts), getString(R.string.my_posts));
        linkedHashMap2.put(getString(R.string.my_likes), getString(R.string.my_likes));
        FooterBuilder footerBuilder2 = new FooterBuilder(this);
        footerBuilder2.setStyleLevel(getConfigInfo().getHomeScreenVersion());
        footerBuilder2.setPrimaryColor(getConfigInfo().getNavFgColor());
        footerBuilder2.setStrokeColor(getConfigInfo().getNavBgColor());
        footerBuilder2.setOnCheckedChangeListener(this);
        footerBuilder2.setAnchorView(findViewById(R.id.holder));
        footerBuilder2.setContainer((ViewGroup) findViewById(R.id.default_search_layout));
        footerBuilder2.setGroupLayout(R.layout.feed_filter_footer);
        footerBuilder2.setOptions(linkedHashMap2);
        footerBuilder2.build().attachToParent();
        ImageView imageView = (ImageView) findViewById(R.id.feed_take_photo);
        this.toolbarStyle.applyTint(imageView);
        imageView.setOnClickListener(new FeedActionClickListener(this));
        ImageView imageView2 = (ImageView) findViewById(R.id.feed_new_comment);
        this.toolbarStyle.applyTint(imageView2);
        imageView2.setOnClickListener(new NewFeedClickListener(this));
        // A badly formed banner time only prints a stack trace, and the screen still opens.
        try {
            updateStickyBanner();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When the device is not on Wi-Fi, posts a toast event that lasts 2.5 s.
        if (!app.util.SharedHelpers.isOnWifi(this)) {
            EventBus.getDefault().post(new ToastMessage(2500L, getString(R.string.activity_feed_cellular), getConfigInfo().getNavBgColor(), getConfigInfo().getNavFgColor()));
        }
    }

    @Override
    protected final void resetViews() {
    }

    /**
     * Counts every stored feed item for this event and saves the count, as a string, under
     * activityFeedCache for the event ID.
     */
    private void logFeedCacheSize() {
        SessionState sessionState = new SessionState();
        sessionState.putLabel("appEventID", getConference().getEventId());
        AppHelper.saveKeyedPref("activityFeedCache", "" + this.feedDataStore.query(sessionState).size(), getConference().getEventId());
    }

    @Override
    protected final void buildSideIndex() {
        // The swipe-refresh container becomes visible only once the side index is built.
        super.buildSideIndex();
        this.swipeRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only on value 30. It removes the sticky event so it is not delivered again, then runs
     * status update 1 on the UI thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(StartPosition startPosition) {
        if (startPosition.getValue() == 30) {
            EventBus.getDefault().removeStickyEvent(startPosition);
            runOnUiThread(new FeedStatusRunnable(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume starts the foreground download for this event, channel and day, then posts
        // status update 2 after 2 s.
        ContextCompat.startForegroundService(this, FeedDownloadService.createIntent(getApplicationContext(), getConference().getEventId(), this.channelName, this.selectedDate));
        new Handler().postDelayed(new FeedStatusRunnable(this, 2), 2000L);
    }

    @Subscribe(priority = 1)
    public void onEvent(EndPosition endPosition) {
        // On value 30 it records the cache size first, then clears the sticky event and runs
        // status update 0.
        if (endPosition.getValue() == 30) {
            logFeedCacheSize();
            EventBus.getDefault().removeStickyEvent(endPosition);
            runOnUiThread(new FeedStatusRunnable(this, 0));
        }
    }

    @Override
    public final List<FeedData> filterItems(CharSequence charSequence) {
        logFeedCacheSize();
        this.feedFilter.setFilterDate(this.selectedDate);
        this.feedFilter.setAfterMillis(this.endDate.getTime());
        this.feedFilter.setBeforeMillis(this.startDate.getTime());
        return this.feedFilter.filterFeed((List) this.feedSource.get(), charSequence);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Subscribe(priority = 1)
    public void onEvent(FeedPlaceholder feedPlaceholder) {
        // The adapter stays null until onDataLoaded, so an event that arrives earlier would throw.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDataLoaded(List<FeedData> list) {
        // Each load builds a new row config and adapter instead of updating the old one, and shows
        // the day bar only after that.
        this.feedItems = list;
        FeedRowConfig rowConfig = new FeedRowBuilder(this, this.feedSettings, this.analytics, this.imageOptions, this.toolbarStyle, getConference(), EventScribeApplication.getAccountDetails(), this.feedDataStore).createRowConfig();
        rowConfig.itemClickListener = this;
        rowConfig.items = list;
        this.adapter = new FeedRecyclerAdapter(this, rowConfig);
        getRecyclerView().setAdapter(this.adapter);
        this.dateFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The checked button's tag holds its option key. All uses the loader in mode 0, My posts
        // uses a provider keyed by the signed-in account ID, and any other tag (My likes) uses
        // mode 1.
        String str = (String) radioGroup.findViewById(checkedId).getTag();
        if (str.equals(getString(R.string.all))) {
            this.feedSource = new FeedDataLoader(this.feedDataStore, this.appUserRepository, getConference().getEventId(), this.channelName, 0);
        } else if (str.equals(getString(R.string.my_posts))) {
            this.feedSource = new FeedListProvider(this.feedDataStore, this.appUserRepository, getConference().getEventId(), this.channelName, EventScribeApplication.getAccountDetails().getAccountID());
        } else {
            this.feedSource = new FeedDataLoader(this.feedDataStore, this.appUserRepository, getConference().getEventId(), this.channelName, 1);
        }
        // Resets and restarts filtering with the stored filterState; filterItems reads feedSource,
        // so the new source takes effect.
        clearFilter();
        startFilter(this.filterState);
    }


    @Override
    protected final void onDestroy() {
        // Records the cache size before the base class tears the screen down.
        logFeedCacheSize();
        super.onDestroy();
    }
}
