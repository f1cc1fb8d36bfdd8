/*
 * Caches a category row's text and icon views in the row's tag.
 */
package app.exhibitor;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    public TextView text;
    public ImageView icon;
}
