/*
 * Gives the ViewPager one page per photo. Each page is inflated with an image view and a loading
 * indicator. The image is then requested through the activity's analytics object by filename,
 * using the shared static options and a PhotoLoadingListener. The page view itself serves as the
 * page key.
 */
package com.velnevio.mydefaultpname.photos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.velnevio.eventsatfmi.R;

import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {
	private List photos        = null;
	private LayoutInflater inflater    = null;
	final PhotoDetailsActivity activity;

	public PhotoPagerAdapter(PhotoDetailsActivity context, List photos) {
		super();
		this.activity = context;
		inflater = context.getLayoutInflater();
		this.photos = photos;
	}

	@Override
	public final int getCount() {
		return photos.size();
	}

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every existing page as removed on
        // notifyDataSetChanged, so all pages are rebuilt instead of reused.
        return POSITION_NONE;
    }

    @Override
	public final Object instantiateItem(ViewGroup container, int position) {

		// attachToRoot is false because the view is added to the container explicitly further
		// down.
		View imageLayout = inflater.inflate(R.layout.loading_pager_image, container, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.pager_image);
		LinearLayout loading = (LinearLayout) imageLayout.findViewById(R.id.loading);

		activity.analytics.displayImageWithOptionsAndListener(imageView, 
				new PhotoLoadingListener(loading), 
				PhotoDetailsActivity.imageOptions,
				((PhotoData) photos.get(position)).getFilename());

		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// A plain identity check works because instantiateItem returns the inflated view as the
		// page object.
		return view == object;
	}
}
