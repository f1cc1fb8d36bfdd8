/*
 * Holds a child row's label TextView in the row's tag so recycled rows can reuse it.
 */
package app.nav;

import android.widget.TextView;

public final class ViewHolder {
    public TextView label;

    public ViewHolder(TextView textView) {
        this.label = textView;
    }
}
