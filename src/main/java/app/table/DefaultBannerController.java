package app.table;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.banners.BannerImageLoader;

/**
 * Shared controller whose kind, given to the constructor, picks its role. Kind 11 is the banner
 * loader of a screen that has no banner: it hides the banner view.
 */
public class DefaultBannerController implements BannerImageLoader {

	private final int kind;

	public DefaultBannerController(int kind) {
		this.kind = kind;
	}

	/**
	 * Hides the banner view, so the screen shows no empty banner strip. A null view is ignored.
	 */
	@Override
	public void loadImage(ImageView imageView) {
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
	}
}
