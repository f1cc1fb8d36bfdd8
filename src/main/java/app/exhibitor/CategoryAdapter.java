/*
 * ArrayAdapter that shows a list of strings, one per row, in the exhibitor category row layout.
 * Tapping a row's icon posts a CategorySelectedEvent2 for that row's string. Row views are
 * recycled through a CategoryViewHolder stored as the view tag, so the two view lookups happen
 * once per inflated row. The count and items come from the list passed in, not from the
 * ArrayAdapter's own storage.
 */
package app.exhibitor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.eventsatfmi.R;

import java.util.List;

public final class CategoryAdapter extends ArrayAdapter {
    /**
     * Backing list. getCount and getItem read it directly, bypassing the ArrayAdapter's internal
     * item list, which the constructor leaves empty.
     */
    private List categories;
    /**
     * When false, getView hides each row icon instead of attaching a click listener to it.
     */
    private boolean clickable = true;
    private int rowLayoutId = R.layout.exhibitor_category_row;

    public CategoryAdapter(FragmentActivity fragmentActivity, List list) {
        super(fragmentActivity, R.layout.exhibitor_category_row);
        this.categories = list;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        TextView textView;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // two child views are cached in a holder set as its tag.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(this.rowLayoutId, viewGroup, false);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.find_exhibitor);
            TextView textView2 = (TextView) view.findViewById(R.id.list_content);
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.icon = imageView2;
            holder.text = textView2;
            view.setTag(holder);
            imageView = imageView2;
            textView = textView2;
        } else {
            CategoryViewHolder holder2 = (CategoryViewHolder) view.getTag();
            imageView = holder2.icon;
            textView = holder2.text;
        }
        final String categoryString = (String) this.categories.get(i);
        textView.setText(categoryString);

        if (this.clickable) {
            // A fresh listener is attached on every bind and replaces the one from the row's
            // previous position, so a recycled row posts its current string, not its old one.
            imageView.setOnClickListener(new CategoryClickListener(categoryString));
        } else {
            imageView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int i) {
        return (String) this.categories.get(i);
    }
}
