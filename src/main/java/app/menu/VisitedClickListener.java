/*
 * Toggles the visited flag in the item's menu state, then updates the tapped view to match.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.eventsatfmi.R;

final class VisitedClickListener implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    VisitedClickListener(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ConfiguredMenuItem item = owner;
        // Toggling first means the checks below read the new state. For example, an unvisited item
        // becomes visited and shows the green icon.
        item.menuState.toggleVisited();

        if ((v instanceof ImageView)) {
            // For a bare ImageView, the icon follows the new state: green when now visited, the
            // plain icon when not.
            int imgId2 = !item.menuState.isVisited() ? R.drawable.menu2iconvisited: R.drawable.menu2iconvisitedgreen;
            ((ImageView)v).setImageResource(imgId2);
        } else if (v instanceof LinearLayout) {
            // For a LinearLayout, each ImageView child gets a color filter: the item's placeholder
            // resource id when highlighted, 0 otherwise. Children of other types are skipped.
            for (int i = 0; i < ((LinearLayout)v).getChildCount(); i++) {
                Object child = ((LinearLayout)v).getChildAt(i);
                    if ((child instanceof ImageView)) {
                        ImageView icon = (ImageView)((LinearLayout)v).getChildAt(i);
                            if (item.isHighlighted()) {
                                icon.setColorFilter(item.getPlaceholderResId());
                        } else {
                            icon.setColorFilter(0);
                        }
                    }
            }
        }
    }
}
