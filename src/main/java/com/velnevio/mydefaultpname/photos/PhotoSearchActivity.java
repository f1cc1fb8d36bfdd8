/*
 * Lists the current event's photos, with an optional filter that keeps only bookmarked ones.
 * filterItems queries PhotoDao and keeps the result in photos, and showResults binds a list to a
 * ListableAdapter. An empty list shows a help image; otherwise a swipe-aware click listener is
 * installed. Opening a photo sends the whole photos list and the clicked index to
 * PhotoDetailsActivity, so indexes line up only when the adapter shows that same list.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.dravoria.ActionBarFactory;
import app.photos.PhotoDao;
import app.photos.PhotoItemFactory;
import app.session.SessionState;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.listable.ListableAdapter;

import common.ui.SwipeDetector;

import java.util.ArrayList;
import java.util.List;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

public class PhotoSearchActivity extends BaseSearchActivity {

	/**
	 * Created in onCreate, and filterItems needs it to be set before it runs.
	 */
	private PhotoDao photoService           = null;
	/**
	 * Holds the latest query result, which both paths into the details screen read.
	 */
	List                   photos               = null;
	ListableAdapter        adapter              = null;
	private ImageView      instructionsView     = null;
	/**
	 * Built per instance in the constructor with disk and memory caching. It is separate from
	 * PhotoDetailsActivity's static options.
	 */
	private ImageConfig imageOptions;

	public PhotoSearchActivity() {
		ImageConfigBuilder imgBuilder = new ImageConfigBuilder();
		imgBuilder.setCacheOnDisk(true);
		imgBuilder.setCacheInMemory(true);
		imgBuilder.resetCache();
		imgBuilder.reset();
		imageOptions = imgBuilder.build();
	}

	@Override
	protected final void setupViews() {
		menuHelper = 
			ActionBarFactory.create(16, getConference());
		menuHelper.setTitle("Photos");
		BannerViewBinder binder = new BannerViewBinder(getAppInfo(), getBannerView(), analytics,
				getTileHelper());
		setBannerView(binder.resolveBanner("Default"));
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

    @Override
    public final boolean hasSessionInfoBar() {
        return false;
    }
	
	@Override
	public final void showResults(List res) {
		adapter = new ListableAdapter(this, R.layout.listable_row_photo, res, 
		        new PhotoItemFactory(), analytics, imageOptions);
		this.setListAdapter(adapter);
		// With no photos, the search area is hidden and the help drawable is decoded into the
		// instructions view instead.
		if (res.size() == 0) {
			findViewById(R.id.search_holder).setVisibility(View.GONE);
			instructionsView.setImageBitmap(BitmapFactory.decodeResource(
					this.getResources(), R.drawable.photohelp));
			instructionsView.setVisibility(View.VISIBLE);
		} else {
			instructionsView.setVisibility(View.GONE);
			ListView listView = this.getListView();
			
			// One detector instance serves both as the touch listener and as input to the click
			// listener, which asks it whether the touch was a swipe.
			SwipeDetector touchHandler = new SwipeDetector();
			listView.setOnTouchListener(touchHandler);
			listView.setOnItemClickListener(new PhotoItemClickListener(this, touchHandler));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		photoService = new PhotoDao(this.getApplicationContext());
		
		// showResults dereferences this view, so it must be non-null by the time results are
		// shown.
		instructionsView = (ImageView)findViewById(R.id.photo_instructions_iv);
	}

	@Override
	protected final int getSearchLayoutResId() {
		return R.layout.photo_search;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Frees the help image when the activity is destroyed.
		AppHelper.clearImageView(instructionsView);
	}

	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The cast needs the query to have returned an ArrayList. It also picks the Serializable
		// overload of putExtra.
		ArrayList<PhotoData> photos = (ArrayList<PhotoData>) this.photos;
		Intent i = new Intent(this, PhotoDetailsActivity.class);
		i.putExtra("position", position);
		i.putExtra("photos", photos);
		this.startActivity(i);
	}
	
	/**
	 * Used by PhotoItemClickListener for taps that are not swipes, and does the same work as
	 * onItemClick.
	 */
	static void openPhotoDetails(PhotoSearchActivity activity, int position) {
		ArrayList<PhotoData> photos = (ArrayList<PhotoData>) activity.photos;
		Intent i = new Intent(activity, PhotoDetailsActivity.class);
		i.putExtra("position", position);
		i.putExtra("photos", photos);
		activity.startActivity(i);
	}

	@Override
	public final List filterItems(CharSequence text) {
		SessionState state = new SessionState();
		state.addItem("id");
		state.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		if (bookmarkFilterOn) {
		    state.putLabel("bookmarked", "1");
		}
		photos = photoService.query(state);
		return photos;
    }

	@Override
	protected final String getToolbarTitle() {
		return "Photos";
	}
}
