/*
 * Click handler for a presenter row's bookmark icon. It shows the drawable PresenterAdapter uses
 * for the opposite state and then flips the bookmark flag, so the icon matches the new state.
 */
package slides.ui;

import android.view.View;
import android.widget.ImageView;

import app.model.Presenter;

final class BookmarkClickListener implements View.OnClickListener {
	Presenter item;
	final PresenterAdapter adapter;

	public BookmarkClickListener(PresenterAdapter presenterAdapter, Presenter presenter) {
		adapter = presenterAdapter;
		item = presenter;
	}

	@Override
	public void onClick(View v) {
		if (item.isBookmarked()) {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231001");
		} else {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2131231002");
		}
		item.toggleBookmark(!item.isBookmarked());
	}
}
