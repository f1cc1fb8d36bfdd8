/*
 * Shows the current event's maps one at a time at full resolution, with previous and next
 * action-bar items to step through them. onCreate loads the map list and the image options once,
 * and onResume shows the map at currentIndex. The menu callbacks keep the arrows in step with that
 * index. currentIndex survives recreation through the "currentIndexState" bundle key and is kept
 * between 0 and the last map index.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dravoria.ActionBarFactory;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.maps.MapData;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;
import mapdata.MapRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows maps one at a time.
 */
public class MapTraverseActivity extends BaseActivity {
	
	List maps = new ArrayList();
	private MapRepository mapRepository = null;
	private int currentIndex = 0;
	ImageConfig thumbnailOptions = null;
	private ImageListener fullSizeListener = null;
	ImageListener thumbnailListener = null;
	private ImageConfig fullSizeOptions = null;
	ImageView mapView = null;
	ProgressBar progressBar = null;
	private Menu menu = null;
	private Drawable nextIcon = null;
	
	@Override
	protected final void setupViews() {
		// Builds this screen's menu helper from the conference.
		menuHelper = ActionBarFactory.create(18, getConference());
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageCacheHelper.clearCache();
		this.setContentView(R.layout.map_traversal);
		this.mapRepository = new MapRepository(this);
		
		SessionState filter = new SessionState();
		filter.putLabel("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		filter.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		
		// Only maps for the current client and event are loaded.
		this.maps = mapRepository.query(filter);
		// The saved index is read here as well as in onRestoreInstanceState.
		if (savedInstanceState != null)
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);

		// Finishing inside onCreate skips onResume, so showMap never runs on an empty list or on
		// unset views.
		if (maps.size() == 0){
			Toast.makeText(this, "No maps are currently available.  Please try again later.", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		ImageCacheHelper.clearCache();
		ImageConfigBuilder imageOptions = new ImageConfigBuilder();
		// Full-size maps are cached on disk only and loaded unscaled, so the full resolution
		// reaches the view.
		imageOptions.setCacheOnDisk(true);
		imageOptions.setCacheInMemory(false);
		imageOptions.setScaleType(ImageScaleType.NONE);
		fullSizeOptions = imageOptions.build();

		ImageConfigBuilder thumbnailOptionsBuilder = new ImageConfigBuilder();
		thumbnailOptionsBuilder.setCacheOnDisk(true);
		thumbnailOptionsBuilder.resetCache();
		thumbnailOptions = thumbnailOptionsBuilder.build();
		
		//Create listeners

		thumbnailListener = new ImageLoadListener2(this, 0);
		// The second argument is 0 for the thumbnail listener and 1 for this full-size one.
		fullSizeListener = new ImageLoadListener2(this, 1);
		
		mapView = (ImageView) this.findViewById(R.id.map);
		
		progressBar = ((ProgressBar) this.findViewById(R.id.progBar));		
	}	
	
	/**
	 * Loads an image from the given url into the view.
	 * @param view
	 * @param urlString
	 */
	static void loadImage(MapTraverseActivity activity, ImageView view, String urlString,
			ImageListener listener, ImageConfig options) {
		// The argument order differs from this method's own: view, listener, options, then url.
		activity.analytics.displayImageWithOptionsAndListener(view, listener, options, urlString);
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		boolean create = super.onCreateOptionsMenu(menu);
		this.menu = menu;
		// The icon is kept so updateMenuItems can restore the arrow after clearing it at the last
		// map.
		nextIcon = menu.findItem(R.id.right_traverse).getIcon();
		// The menu can be created after onResume has already shown a map, so the items are synced
		// to currentIndex here too.
		updateMenuItems(currentIndex);
		return create;
	}
	
	private void showMap(int index){
		// Before the menu exists, updateMenuItems would dereference a null menu, so the items wait
		// for onCreateOptionsMenu.
		if (menu != null)
			updateMenuItems(index);
		
		//Cancel any load still attached to the view
		if (mapView.getTag() != null){
			((PhotoViewAttacher) mapView.getTag()).cleanup();
		}
		
		// The title is cleared first so a map without a label does not keep the previous map's
		// title.
		this.setActionBarTitle("");
		
		if (maps.get(index) != null){
			String label = ((MapData) maps.get(index)).getLabel();
			if (AppHelper.hasText(label))
				this.setActionBarTitle(label);
			
			// Cancels any load still bound to mapView so that a slower, earlier request cannot
			// overwrite the new map.
			analytics.cancelImageTask(mapView);
			analytics.displayImageWithOptionsAndListener(mapView, fullSizeListener, fullSizeOptions,
					((MapData)maps.get(index)).getUrl());
		}
	}
	
	private void updateMenuItems(int index){
		// For example, with 3 maps, index 0 hides the back item, index 1 shows both, and index 2
		// keeps the next item visible but blank and disabled.
		if (index == 0){
			menu.findItem(R.id.left_traverse).setVisible(false);
		}else{
			menu.findItem(R.id.left_traverse).setVisible(true);
		}
		if (index == maps.size() - 1){
			menu.findItem(R.id.right_traverse).setIcon(null);
			menu.findItem(R.id.right_traverse).setEnabled(false);
			menu.findItem(R.id.right_traverse).setTitle("");
		}else{
			menu.findItem(R.id.right_traverse).setEnabled(true);
			menu.findItem(R.id.right_traverse).setIcon(nextIcon);
			menu.findItem(R.id.right_traverse).setTitle(R.string.next);
		}
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item){
		int itemID = item.getItemId();
		if (itemID == R.id.left_traverse){
			// Both branches return true even at the ends, so the click is consumed without moving.
			if (currentIndex > 0)
				showMap(--currentIndex);
			return true;
		}
		if (itemID == R.id.right_traverse){
			if (currentIndex < maps.size()-1)
				showMap(++currentIndex);
			return true;
		}
		return super.onOptionsItemSelected(item);		
	}
	
	@Override
	protected final void onRestoreInstanceState (Bundle inState){
		// This runs after onCreate and before onResume, so the restored index is the one onResume
		// shows.
		super.onRestoreInstanceState(inState);
		if (inState != null){
			currentIndex = inState.getInt("currentIndexState", 0);
		}
	}
	
	@Override
	protected final void onResume(){
		super.onResume();
			// Every return to the screen reloads the current map.
			showMap(currentIndex);	
	}
	
	
	@Override
	protected final void onSaveInstanceState(Bundle state){
		super.onSaveInstanceState(state);
		// Paired with the reads in onCreate and onRestoreInstanceState.
		state.putInt("currentIndexState", currentIndex);
	}

}
