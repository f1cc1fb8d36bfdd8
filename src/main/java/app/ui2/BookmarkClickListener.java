/*
 * Click handler for a row's bookmark icon: it shows the image for the state the item is about to
 * enter, then toggles the item's bookmark.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import app.items.ConferenceItemBase;

final class BookmarkClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        boolean bookmarked = item.isBookmarked();
        // This choice is the reverse of bindRow's for the current state, so the icon already shows
        // the toggled value.
        if(bookmarked)
            adapter.imageLoader.displayImage((ImageView)view, "drawable://2131231001");
        else
            adapter.imageLoader.displayImage((ImageView)view, "drawable://2131231002");
        item.toggleBookmark();
    }

    final ExpandableResultsAdapter adapter;
    ConferenceItemBase item;

    public BookmarkClickListener(ExpandableResultsAdapter adapter, ConferenceItemBase item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
