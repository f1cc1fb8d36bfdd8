package binders;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import app.binding.ViewBinder;
import app.bookmark.ui.ItemSource;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * The bookmark icon of a team member row: shows whether the member is bookmarked, and a tap
 * toggles it through the ItemSource (which reads the member from the icon's tag).
 */
public final class ItemBinder implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final ItemSource clickListener;

	public ItemBinder(ImageLoaderManager imageLoader, ItemSource clickListener) {
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public void bind(View view, Object data, int position) {
		view.setTag(data);
		imageLoader.displayImage((ImageView) view,
				AppHelper.isTrueValue(((TeamMember) data).getBookmarked())
						? "drawable://2131231002" : "drawable://2131231001");
	}

	@Override
	public void bound(View view) {
		view.setOnClickListener(clickListener);
	}
}
