package app.settingsrows;

import android.view.View;
import android.widget.ImageView;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;

/**
 * Shows a settings row's icon, a drawable loaded through the image loader.
 */
public final class ThumbnailBinder implements ViewBinder {
    private final ImageLoaderManager loader;
    private final ImageConfig config;

    public ThumbnailBinder(ImageLoaderManager loader, ImageConfig config) {
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void bind(View view, Object data, int position) {
        if (!(view instanceof ImageView)) {
            return;
        }
        SettingsItem item = (SettingsItem) data;
        if (item.iconRes == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        loader.displayImageWithOptions((ImageView) view, "drawable://" + item.iconRes, config);
    }

    @Override
    public void bound(View view) {
    }
}
