package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.eventsatfmi.R;

/**
 * Star button: flips the bookmark of the item the menu is shown for, then shows the new state on
 * the clicked button (yellow or grey star, or the tile's highlight tint).
 */
final class BookmarkClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    BookmarkClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecondaryMenuItem item = owner;
        item.sessionFilter.toggleBookmark();
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(item.sessionFilter.isBookmarked()
                    ? R.drawable.menu2iconfavoriteyellow : R.drawable.menu2iconfavorite);
        } else if (v instanceof LinearLayout) {
            LinearLayout tile = (LinearLayout) v;
            for (int i = 0; i < tile.getChildCount(); i++) {
                if (tile.getChildAt(i) instanceof ImageView) {
                    ((ImageView) tile.getChildAt(i)).setColorFilter(item.isHighlighted() ? item.getPlaceholderResId() : 0);
                }
            }
        }
        if (item.menuMode != null) {
            item.menuMode.onRefresh();
        }
    }
}
