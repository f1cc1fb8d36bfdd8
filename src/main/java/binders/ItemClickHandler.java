package binders;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import app.util.AppHelper;
import image.display.ImageConfig;

/**
 * The thumbnail of a team member row: the member's photo, or no thumbnail when the member has
 * none.
 */
public final class ItemClickHandler implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final ImageConfig imageConfig;

	public ItemClickHandler(ImageLoaderManager imageLoader, ImageConfig imageConfig) {
		this.imageLoader = imageLoader;
		this.imageConfig = imageConfig;
	}

	@Override
	public void bind(View view, Object data, int position) {
		ImageView image = (ImageView) view;
		String photo = ((TeamMember) data).getPhoto();
		// A recycled row's photo is cleared before the new one loads.
		image.setImageDrawable(null);
		imageLoader.cancelImageTask(image);
		if (AppHelper.hasText(photo)) {
			image.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(image, photo, imageConfig);
		} else {
			image.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
	}
}
