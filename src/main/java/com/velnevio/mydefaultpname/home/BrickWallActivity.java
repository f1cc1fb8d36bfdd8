/*
 * Home screen activity that shows the "Brickwall" tile grid with secondary and tertiary menus, a
 * sticky banner and a top banner. Dagger fills the ViewModelFactory before super.onCreate.
 * onCreate may start a one-time intro audio, binds the layout and starts BrickWallLoadTask. The
 * static fetchGrid and buildTileWall build the grid from the stored data. Each onStart requests a
 * config download on a background thread with code 14. The matching EndPosition event redraws the
 * secondary menu on the UI thread from the grid kept in homeGrid. Bus events and scroll restores
 * are all moved onto the UI thread before touching views.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.menu.MenuViewBuilder;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.DefaultListenerFactory;
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileLayoutBuilder;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerManager;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import app.dravoria.ActionBarFactory;
import app.table.DefaultBannerController;
import app.menu.MenuState;
import model.AdViewEvent;
import app.model.EndPosition;
import app.navigation.Navigation;
import app.net.protocol.EmptyParams;
import app.parsers.ConfigInfoParser;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.view.ViewUtils;
import app.util.AppHelper;

import viewmodel.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BrickWallActivity extends BaseActivity {

    /**
     * Set by AndroidInjection.inject and handed out through getSavedStateOwner.
     */
    @Inject
    public ViewModelFactory dataStore;
    @BindView(R.id.brickwall)       TableLayout brickwall;
    @BindView(R.id.full_view)        View          fullView;
    @BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
    @BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
    @BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
    @BindView(R.id.brickwall_scroller) ScrollView scrollView;
    @BindView(R.id.sticky_banner_iv) ImageView stickyBanner;
    @BindView(R.id.loading) View loading;
    @BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout;
    @BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
    @BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout;
    /**
     * Set only by showSecondaryMenu when the menu is shown, then reused by onResume and
     * refreshSecondaryMenu to redraw the menu; it stays null until then.
     */
    HomeScreenGrid homeGrid;

    private TileLayoutBuilder tileWallController = null;
    private ItemTracker tileImageCache = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected field is already set for anything
        // the base class does during creation.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        tileImageCache = getTileHelper();

        Conference currentConference = this.getConference();
        EventScribeApplication.getAccountDetails().getAccountID();

        // The audio plays only when the config has intro audio and the preference keyed by client
        // id + "audioPlayed" + event id still holds "-1". For client "C1" and event "E9" the key
        // is "C1audioPlayedE9".
        if (
                AppHelper.hasText(getConfigInfo().getAudioIntro()) &&
                        "-1".equals(AppHelper.getStringPref(currentConference.getClientId() + "audioPlayed" + currentConference.getEventId()))) {
            Intent gp2 = new Intent(getApplicationContext(), IntroAudioService.class);
            gp2.putExtra("playMe", "playMe");
            // ContextCompat uses startForegroundService on platforms that require it and plain
            // startService otherwise.
            ContextCompat.startForegroundService(this, gp2);
            // Storing "audioPlayed" under the same key makes the check above fail on later
            // launches, so the intro plays once per client and event.
            AppHelper.saveStringPref(currentConference.getClientId() + "audioPlayed" + currentConference.getEventId(), "audioPlayed");
        }

        // Binding has to happen here, because buildTileWall, showSecondaryMenu and the lifecycle
        // methods below all use the bound views.
        setContentViewAndBind(R.layout.brickwall);

        new BrickWallLoadTask(this).execute();

    }

    /**
     * Called from a background thread in onStart; download code 14 is the value
     * refreshSecondaryMenu waits for in EndPosition.
     */
    public static void requestRefresh(BrickWallActivity brickWallActivity) {
        ConfigInfoParser cip = new ConfigInfoParser(1,
                                                    brickWallActivity.getConference());
        cip.download(14);
    }

    // Redraws the secondary menu once the download requested in requestRefresh has finished
    public static void refreshSecondaryMenu(BrickWallActivity brickWallActivity, EndPosition event) {
        // EndPosition events with any other value are ignored.
        if (event.getValue() == 14) {
            HomeScreenGrid grid = brickWallActivity.homeGrid;
            // If the menu was never shown or is hidden, homeGrid is null and nothing is redrawn.
            if (grid != null) {
                brickWallActivity.showSecondaryMenu(grid);
            }
        }
    }

    /**
     * Looks up the stored grid whose event id matches the current conference and whose type is
     * "Brickwall"; buildTileWall answers a null result by requesting the data.
     */
    static HomeScreenGrid fetchGrid(BrickWallActivity brickWallActivity) {
        AppUserRepository dataStore = new HomeScreenGridStore(
                brickWallActivity.getApplicationContext());
        SessionState bundle = new SessionState();
        bundle.putLabel("appEventID", brickWallActivity.getConference().getEventId());
        bundle.putLabel("gridType", "Brickwall");

        return (HomeScreenGrid) dataStore.findFirst(bundle);
    }

    static void buildTileWall(BrickWallActivity brickWallActivity, HomeScreenGrid homeScreenGrid) {
        // No tiles are built in this case, and, unlike the grab-bag screen, the activity stays
        // open.
        if (homeScreenGrid == null) {
            // Start to retrieve data
            Navigation.startRetrieveData(23,
                                         brickWallActivity.getConference().getEventId());
        } else {
            boolean sticky = false;
            if(homeScreenGrid.getStickyBanners() != null) sticky=true;
            // Stays an empty list when there are no account details, so the builder always
            // receives a list.
            List roleTiles = new ArrayList<>();

            if (EventScribeApplication.getAccountDetails() != null) {
                roleTiles = EventScribeApplication.getAccountDetails().getRoleTiles();
            }

            brickWallActivity.tileWallController = new TileLayoutBuilder(brickWallActivity,
                                                                         homeScreenGrid,
                                                                         roleTiles,
                                                                         brickWallActivity.scrollView,
                                                                         brickWallActivity.tileImageCache);
            // Unlike the grab-bag screen, the tile background goes on the scroll view rather than
            // fullView.
            brickWallActivity.tileWallController.setTileBackground(brickWallActivity.scrollView);
            brickWallActivity.tileWallController.populateLayout(brickWallActivity.brickwall, brickWallActivity.getConference(),
                                                                new DefaultListenerFactory(
                                                                        EventScribeApplication.getAccountDetails()
                                                                                .getAccountAccessLevel(),
                                                                        new HomeWidgetClickProvider(
                                                                                brickWallActivity,
                                                                                new TileActionDispatcher(brickWallActivity.getConference()),
                                                                                EventScribeApplication.getAccountDetails(),
                                                                                brickWallActivity.tileImageCache,
                                                                                brickWallActivity.getConfigInfo())));


            // The sticky banner is shown only when the grid carries sticky banner data; its images
            // are resolved against the grid's image base URL.
            if (sticky) {
                StickyBanners sb = homeScreenGrid.getStickyBanners();

                String shim = homeScreenGrid.getImageBaseUrl();
                StickyBannerManager sbm = new StickyBannerManager(brickWallActivity,
                                                                  brickWallActivity.analytics, shim,
                                                                  EventScribeApplication.getAccountDetails(),
                                                                  brickWallActivity.tileImageCache,
                                                                  sb.getSettings());
                // Add it to the screen
                sbm.showBanner(brickWallActivity.stickyBanner, sb,
                               brickWallActivity.brickwall);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Clears this activity and every activity below it in the task, then opens the container
        // type saved in "loadedContainerType", or 2 if none is saved.
        this.finishAffinity();
        SharedPreferences prefs = AppHelper.getUserPrefs();
        int containerType = prefs.getInt("loadedContainerType", 2);
        ContainerNavigator cn = new ContainerNavigator(containerType, "9381");
        cn.open(this, true);
    }

    @Override
    public final void hideLoading() {
        // Guards against late callbacks arriving after the activity has started closing;
        // onDataChanged uses the same guard to show the spinner again.
        if (!this.isDestroyed() && !this.isFinishing()) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the secondary menu from the config's menu JSON into the secondary views, with
     * MenuState handling taps and the builder set not enabled.
     */
    final void showSecondaryMenu(HomeScreenGrid hsg) {
        if(hsg != null && !hsg.hideSecondaryMenu()) {
            this.homeGrid  = hsg;
            MenuState menuState = new MenuState(this);
            menuState.setConference(this.getConference());
            menuState.setAccountDetails(EventScribeApplication.getAccountDetails());
            menuState.setTile(this.getTileHelper());
            menuState.setShareMessageId(this.getConference().getConfig().getFacebookURL());
            menuState.setShareUrl(this.getConfigInfo().getTwitterURL());

            MenuViewBuilder menuViewBuilder = new MenuViewBuilder();
            menuViewBuilder.setActivity(this);
            menuViewBuilder.setImageLoader(analytics);
            menuViewBuilder.setConference(this.getConference());
            menuViewBuilder.setLabel(getConfigInfo().getMenusJson());
            menuViewBuilder.setImageView(secondaryMenuBackground);
            menuViewBuilder.setRelativeLayout(secondaryMenuLayout);
            menuViewBuilder.setLinearLayout(secondaryMenuIconLayout);
            menuViewBuilder.setCallbackHandler(menuState);
            menuViewBuilder.setEnabled(false);
            menuViewBuilder.createRenderer().render();
        } else {
            ViewUtils.setVisibility(View.VISIBLE, this.secondaryMenuLayout);
        }
    }

    /**
     * Posts BrickWallRefreshRunnable mode 0 to the UI thread, since EventBus delivers on the
     * posting thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(ConfigChangedEvent event){
        this.runOnUiThread(new BrickWallRefreshRunnable(this, 0));
    }

    @Override
    protected final void setupViews() {
        menuHelper = ActionBarFactory.create(7, this.getConference());
        final BannerViewBinder bvb = new BannerViewBinder(getAppInfo(),
                                                          getBannerView(),
                                                          analytics,
                                                          tileImageCache);
        setBannerView(bvb.resolveBanner("Home"));
    }

    /**
     * Save current scroll states
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the scroll positions
        outState.putInt("scrollState", scrollView.getScrollY());
        // onRestoreInstanceState reads this x,y pair back from the same key.
        outState.putIntArray("scrollState",
                             new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
    }

    /**
     * Restore old scroll states
     */
    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore the scroll positions
        int[] scrollPos = savedInstanceState.getIntArray("scrollState");

        if (scrollPos != null) {
            // Posting defers the scroll until the scroll view's queued layout has run.
            scrollView.post(new BrickWallScrollRunnable(this, scrollPos));
        }
    }

    @Override
    protected final void onResume() {
        // Secondary menu, tertiary menu and banner are redrawn on every resume, so config changes
        // made while away show up.
        super.onResume();
        if (homeGrid != null) {
            showSecondaryMenu(homeGrid);
        }
        if(hasVelriVik()) {
            MenuState menuState = new MenuState(this);
            menuState.setConference(this.getConference());
            menuState.setAccountDetails(EventScribeApplication.getAccountDetails());
            menuState.setTile(this.getTileHelper());
            menuState.setShareMessageId(this.getConference().getConfig().getFacebookURL());
            menuState.setShareUrl(this.getConfigInfo().getTwitterURL());

            MenuViewBuilder menuViewBuilder = new MenuViewBuilder();
            menuViewBuilder.setActivity(this);
            menuViewBuilder.setImageLoader(analytics);
            menuViewBuilder.setConference(this.getConference());
            Gson gson = new Gson();
            String menuJson = getConfigInfo().getVelriVikMenu();
            // The tertiary menu is the VelriVik menu JSON, rewritten below before rendering.
            SecondaryMenuJson menu = gson.fromJson(menuJson, SecondaryMenuJson.class);
            for (SecondaryMenuButton i : menu.getHsMenuBtns()) {
                // Only the first button whose label matches the localized instructions string,
                // ignoring case, becomes popup style 1. Its title is that label and its body is
                // the VelriVik instructions text.
                if (
                        i.getAccessibilityLabel()
                                .equalsIgnoreCase(
                                        getResources().getString(R.string.instructions))) {
                    i.setPopUpStyle(1);
                    i.setPopUpTitle(i.getAccessibilityLabel());
                    i.setPopUpBody(getConfigInfo().getVelriVik().getLabels().getInstructions());
                    break;
                }
            }
            // The builder takes the menu as a JSON string, so the edited object is serialized
            // again to carry the popup fields.
            menuJson = gson.toJson(menu);
            menuViewBuilder.setLabel(menuJson);
            menuViewBuilder.setImageView(tertiaryMenuBackground);
            menuViewBuilder.setRelativeLayout(tertiaryMenuLayout);
            menuViewBuilder.setLinearLayout(tertiaryMenuIconLayout);
            menuViewBuilder.setCallbackHandler(menuState);
            menuViewBuilder.createRenderer().render();
        } else {
            ViewUtils.setVisibility(View.VISIBLE, tertiaryMenuLayout);
        }
        DefaultBannerController.showBanner(EventScribeApplication.getAccountDetails(),
                getConfigInfo(), imageLoader, this);
    }

    @Override
    public final void onDataChanged() {
        // Shows the loading view again when data changes; hideLoading hides it, with the same
        // guard against a closing activity.
        if (!this.isDestroyed() && !this.isFinishing()) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These three return this activity and the injected factory as the owners callers use for view
     * models and lifecycle.
     */
    @Override
    public final ViewModelStoreOwner getViewModelSource() {
        return this;
    }

    @Override
    public final LifecycleOwner getLifecycleSource() {
        return this;
    }

    @Override
    public final ViewModelFactory getSavedStateOwner() {
        return dataStore;
    }

    @Override
    protected final void onStart() {
        super.onStart();


        // Refresh the configuration off the main thread
        new Thread(() -> requestRefresh(this)).start();


		// Every child of brickwall must be a TableRow and every cell must have a tag. At most one
		// AdViewEvent is posted per start, because the method returns at the first cell tagged
		// "adView".
		if (brickwall.getChildCount() > 0) {
			for(int i=0; i < brickwall.getChildCount(); i++) {
			    TableRow currentRow = (TableRow)brickwall.getChildAt(i); 
			    for (int z = 0; z < currentRow.getChildCount(); z++) {
				    if (currentRow.getChildAt(z).getTag().toString().equalsIgnoreCase("adView")) {
				    	AdViewEvent ave = new AdViewEvent();
				    	EventBus.getDefault().post(ave);
				    	return;
					}
			    }
			}
		}
    }

    @Subscribe
    public void onEvent(EndPosition event) {
        // The subscriber runs on the posting thread, so the menu redraw is moved to the UI thread.
        this.runOnUiThread(() -> refreshSecondaryMenu(this, event));
    }

    @Subscribe(priority = 1)
    public void onEvent(BannerRefreshEvent e){
        final BannerViewBinder bvb = new BannerViewBinder(getAppInfo(),
                                                          getBannerView(),
                                                          analytics, tileImageCache,
                                                          new EmptyParams());
        setBannerView(bvb.resolveBanner("Home"));
    }
}
