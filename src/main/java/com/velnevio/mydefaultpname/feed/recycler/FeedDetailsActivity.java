/*
 * Shows one feed item with its comments, chosen by the FeedIdExtra intent string. filterItems
 * loads the item, splits its comma-separated commenter accounts and its @@@-separated comment
 * texts, resolves the accounts to AppUser records and returns a one-element list. onDataLoaded
 * turns that list into a FeedRecyclerAdapter whose comment rows use a UserRowBinder. A
 * FeedPlaceholder event, which the like listener posts, redraws the list.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.greenrobot.eventbus.Subscribe;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataQuery;
import com.velnevio.mydefaultpname.feed.FeedSettings;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import app.util.AppHelper;
import app.util.ThemeStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FeedDetailsActivity extends BaseRecyclerActivity<FeedData> {
    private FeedSettings feedSettings;
    private FeedDataQuery feedDataStore;
    private AppUserRepository appUserRepository;
    private RecyclerView.Adapter adapter = null;
    private ThemeStyler toolbarStyle;
    private ImageConfig imageOptions;

    /**
     * Image options cache in memory and on disk, and the row builder and the comment binder made
     * in onDataLoaded both use them.
     */
    public FeedDetailsActivity() {
        ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder();
        imageConfigBuilder.setCacheInMemory(true);
        imageConfigBuilder.setCacheOnDisk(true);
        imageConfigBuilder.resetCache();
        this.imageOptions = imageConfigBuilder.build();
    }

    @Override
    protected final void setupViews() {
        this.menuHelper = ActionBarFactory.create(16, getConference());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setAdapter(new LinearLayoutManager(this));
        this.feedDataStore = new FeedDataQuery(getApplicationContext());
        this.appUserRepository = new AppUserRepository(getApplicationContext());
        ConfigInfo configInfo = getConfigInfo();
        this.feedSettings = configInfo.getEventJson().getFeedSettings();
        // The toolbar style and the status bar both pair the navigation foreground colour with the
        // feed cell toolbar background colour.
        this.toolbarStyle = new ThemeStyler(configInfo.getNavigationForegroundColor(), this.feedSettings.getSafeCellToolbarBackgroundColor());
        AppHelper.setWindowStatusBar(this, configInfo.getNavigationForegroundColor(), this.feedSettings.getSafeCellToolbarBackgroundColor());
    }

    @Override
    public final List<FeedData> filterItems(CharSequence charSequence) {
        // This needs the intent to carry FeedIdExtra and the store to find the item; a null result
        // makes the following lines throw.
        FeedData feedData = (FeedData) this.feedDataStore.findById(getIntent().getStringExtra("FeedIdExtra"));
        SessionState sessionState = new SessionState();
        // Commenter IDs arrive comma separated, so "a,b,a" yields [a, b, a]. This one list keys
        // the user query and also becomes the item's comment ID list.
        List asList = Arrays.asList(feedData.getCommentAccounts().split(","));
        feedData.setCommentIds(asList);
        sessionState.putList("accountID", asList);
        List<AppUser> appUsers = this.appUserRepository.query(sessionState);
        // Indexes users by account ID; if two returned users share an ID, the later one wins.
        HashMap hashMap = new HashMap(appUsers.size());
        for (int i = 0; i < appUsers.size(); i++) {
            hashMap.put(appUsers.get(i).getAccountID(), appUsers.get(i));
        }
        feedData.setAppUsersMap(hashMap);
        feedData.setComments(feedData.getCommentText().split("@@@"));
        // Rebuilds the users in the order of the account list, so entry i lines up with comment i.
        // An account with no user record adds null, and a repeated account repeats the same user.
        ArrayList arrayList = new ArrayList(asList.size());
        for (int i = 0; i < asList.size(); i++) {
            arrayList.add((AppUser) hashMap.get(asList.get(i)));
        }
        feedData.setAllAppUsers(arrayList);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(feedData);
        // The screen always lists exactly this one item.
        return arrayList2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    public final void onDataLoaded(List<FeedData> list) {
        // Takes the single item that filterItems returned.
        FeedData feedData = list.get(0);
        FeedRowBuilder feedRowBuilder = new FeedRowBuilder(this, this.feedSettings, this.analytics, this.imageOptions, this.toolbarStyle, getConference(), EventScribeApplication.getAccountDetails(), this.feedDataStore);
        // The comment binder gets the split comment texts and the feed's thumbnail border colour
        // and text colours.
        UserRowBinder userRowBinder = new UserRowBinder(this.analytics, this.imageOptions, this.feedSettings.getSafeThumbnailBorderColor(), new DrawingHost(), this.feedSettings.getSafeCellMainTextColor(), this.feedSettings.getSafeCellSubTextColor(), feedData.getComments());
        FeedRowConfig rowConfig = feedRowBuilder.createRowConfig();
        rowConfig.items = list;
        rowConfig.feedData = feedData;
        rowConfig.loading = false;
        rowConfig.layoutId = com.velnevio.eventsatfmi.R.layout.feed_details_row;
        rowConfig.placeholderBinder = userRowBinder;
        this.adapter = new FeedRecyclerAdapter(this, rowConfig);
        getRecyclerView().setAdapter(this.adapter);
    }

    @Subscribe
    public void dataChangedEvent(FeedPlaceholder feedPlaceholder) {
        // Rebinds every row so that changed like state shows. The adapter is null until
        // onDataLoaded runs, so an earlier event would throw here.
        this.adapter.notifyDataSetChanged();
    }
}
