package items;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu of a screen: inflates the menu resource into the options menu and paints the
 * toolbar in the screen's navigation colours (background, and the title, icons and overflow
 * button in the foreground colour).
 */
public class BaseMenuItem {
    private String title;
    private final int menuRes;
    private final int foregroundColor;
    private final int backgroundColor;

    public BaseMenuItem(String title, int menuRes, int foregroundColor, int backgroundColor) {
        this.title = title;
        this.menuRes = menuRes;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void inflateMenu(Toolbar toolbar, Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(menuRes, menu);

        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setTitleTextColor(foregroundColor);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
            }
        }
    }
}
