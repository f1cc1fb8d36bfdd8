/*
 * Click handler for a row's visited icon: it shows the image for the opposite of the current
 * visited state, the reverse of bindRow's choice, then toggles the item.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import app.items.ConferenceItemBase;

final class VisitedClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        boolean visited = item.isVisited();
        if(visited)
            adapter.imageLoader.displayImage((ImageView)view, "drawable://2131231421");
        else
            adapter.imageLoader.displayImage((ImageView)view, "drawable://2131231422");
        item.toggleVisited();
    }

    final ExpandableResultsAdapter adapter;
    ConferenceItemBase item;

    public VisitedClickListener(ExpandableResultsAdapter adapter, ConferenceItemBase item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
