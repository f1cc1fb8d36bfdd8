/*
 * Holds the list_content TextView that TextListAdapter caches in each row's tag, so reused rows
 * skip findViewById.
 */
package slides.ui;

import android.widget.TextView;

final class TextViewHolder 
{
    public TextView textView;
}
