/*
 * Shows one tile grid of type "GrabBag", chosen by the widget id passed in the launching intent,
 * and keeps it in step with widget updates. onCreate binds the layout and then calls loadGrid.
 * loadGrid looks the grid up in HomeScreenGridStore and either builds it with TileLayoutBuilder
 * or, when none is stored, asks for a data download and closes. Both WidgetEvents from EventBus
 * and scroll restores go through GrabBagRunnable, which calls back into loadGrid or scrollView.
 * The one ItemTracker from getTileHelper is shared by the tile builder, the click provider and the
 * banner binder.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridStore;
import com.velnevio.mydefaultpname.tiles.DefaultListenerFactory;
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.tiles.TileLayoutBuilder;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import org.greenrobot.eventbus.Subscribe;

import widget.WidgetEvent;

public class GrabBagActivity extends BaseActivity {

    /**
     * Filled by GrabBagActivity_ViewBinding during setContentViewAndBind, and package-private so
     * the binding and GrabBagRunnable can reach them.
     */
    @BindView(R.id.tiled_wall)       TableLayout tiledWall;
    @BindView(R.id.full_view)        View          fullView;
    @BindView(R.id.tiled_wall_scroller) ScrollView scrollView;

    private TileLayoutBuilder tileWallController = null;
    /**
     * Package-private so GrabBagRunnable can compare incoming WidgetEvent ids with it; it holds
     * whatever the intent extra held, including null.
     */
    String grabBagWidgetId = null;
	private ItemTracker tileImageCache = null;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tileImageCache = getTileHelper();

        // Must run before loadGrid, which hands scrollView, fullView and tiledWall to the tile
        // builder.
        setContentViewAndBind(R.layout.grabbag);
		
		// Drops the window's own background so that only the layout and the tile background set on
		// fullView are drawn.
		getWindow().setBackgroundDrawable(null);
        Intent intent = getIntent();


		// Get the Tile ID
		grabBagWidgetId = intent.getStringExtra("grabBagWidgetIdExtra");
		loadGrid(grabBagWidgetId);

    }
    
    /**
     * Called from onCreate and again by GrabBagRunnable after a matching WidgetEvent; the store
     * lookup needs event id, grid type and widget id to match together.
     */
    final void loadGrid(String grabBagWidgetId){
    	HomeScreenGrid pathGrid = null;
    	
    	// Get the proper grid
		AppUserRepository dataStore = new HomeScreenGridStore(this.getApplicationContext());
		SessionState bundle2 = new SessionState();
		bundle2.putLabel("appEventID", this.getConference().getEventId());
		bundle2.putLabel("gridType", "GrabBag");
		bundle2.putLabel("grabBagWidgetId", grabBagWidgetId);
		pathGrid = (HomeScreenGrid) dataStore.findFirst(bundle2);

		// With no stored grid there is nothing to draw, so the screen requests the event data,
		// tells the user it is downloading and closes rather than staying empty.
		if(pathGrid == null){
	 		// Start to retrieve data
	 		Navigation.startRetrieveData(23, this.getConference().getEventId());
		
	 		AppHelper.showToast(this, this.getString(R.string.event_info_downloading));
	 		finish();	
		} else {
			tileWallController = new TileLayoutBuilder(this, pathGrid, scrollView, tileImageCache);
			// Set the background on the full view
			tileWallController.setTileBackground(fullView);

			// Populate the tile wall
			tileWallController.populateLayout(tiledWall, this.getConference(),
                    new DefaultListenerFactory(
                            EventScribeApplication.getAccountDetails().getAccountAccessLevel(),
                            new HomeWidgetClickProvider(this,
                                                        new TileActionDispatcher(this.getConference()),
                                                        EventScribeApplication.getAccountDetails(),
                                                        tileImageCache,
                                                        getConfigInfo())));
		}
    }

    @Override
    protected final void setupViews() {
        menuHelper = ActionBarFactory.create(16, this.getConference());
        final BannerViewBinder bvb = new BannerViewBinder(getAppInfo(),
                                                          getBannerView(),
                                                          analytics,
                                                          tileImageCache);
        setBannerView(bvb.resolveBanner("Home"));
    }

    /**
     * EventBus delivers on the posting thread by default, so the rebuild is handed to the UI
     * thread through GrabBagRunnable mode 1.
     */
    @Subscribe(priority = 1)
    public void onEvent(WidgetEvent event){
		 // update the grid
		 this.runOnUiThread(new GrabBagRunnable(this, event, 1));
    }

    /**
     * Save current scroll states
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the scroll positions
        outState.putInt("scrollState", scrollView.getScrollY());
        // onRestoreInstanceState reads this x,y pair back from the same key and hands it to
        // GrabBagRunnable mode 0.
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
        	// Posting defers scrollTo until the scroll view's queued layout has run, so the saved
        	// offset applies to content that has been measured.
        	scrollView.post(new GrabBagRunnable(this, scrollPos, 0));
        }
    }
}
