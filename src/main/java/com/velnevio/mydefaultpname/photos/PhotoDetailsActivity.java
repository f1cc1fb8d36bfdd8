/*
 * Shows photos one per page in a ViewPager. The photo list and starting index arrive as Intent
 * extras, as PhotoSearchActivity puts them. PhotoPagerAdapter builds the pages, and the share menu
 * item wraps the currently visible photo in a PhotoShareable.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.List;

import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

public class PhotoDetailsActivity extends BaseActivity {
	// Member Data
	ViewPager pager = null;
	List photos = null;
	/**
	 * Built once when the class loads, with disk and memory caching enabled. PhotoPagerAdapter
	 * reads it for every page it creates.
	 */
	protected static ImageConfig imageOptions;
	static {
		ImageConfigBuilder imgBuilder = new ImageConfigBuilder();
		imgBuilder.setCacheOnDisk(true);
		imgBuilder.setCacheInMemory(true);
		imgBuilder.resetCache();
		imgBuilder.reset();
		imageOptions = imgBuilder.build();
	}

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(14,
				getConference());
	}

	// Lifecycle
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		// The extra must be a List of PhotoData, because the share action casts its elements to
		// that type.
		photos = (List) i.getSerializableExtra("photos");

		this.setContentView(R.layout.photo_view);

		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photos);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// With no "position" extra, the pager opens on the first photo.
		pager.setCurrentItem(getIntent().getIntExtra(
				"position", 0));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// The pager's current index is used directly on the same list the adapter draws from, so
		// the shared photo is the one on screen.
		if (itemId == R.id.share) {
			Navigation.openShareable(this, 
					new PhotoShareable((PhotoData) photos.get(pager.getCurrentItem()),
					getConference()));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected final void onDestroy() {
		super.onDestroy();
	}
}
