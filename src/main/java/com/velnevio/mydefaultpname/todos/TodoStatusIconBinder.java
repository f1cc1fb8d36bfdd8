package com.velnevio.mydefaultpname.todos;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoaderManager;
import image.display.ConfigurableImageListener;
import image.display.ImageConfig;
import app.binding.ViewBinder;

final class TodoStatusIconBinder implements ViewBinder {

    private final ImageLoaderManager imageLoader;
    private final ImageConfig imageOptions;

    /**
     * Built once per binder and reused for every row, rather than created on each bind.
     */
    private final ConfigurableImageListener closedStyle;
    private final ConfigurableImageListener openStyle;

    TodoStatusIconBinder(ImageLoaderManager imageLoader, ImageConfig imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        this.closedStyle = new ConfigurableImageListener(Color.GRAY, 1);
        this.openStyle = new ConfigurableImageListener(Color.GREEN, 1);
    }

    @Override
    public void bound(View view) {
        // NO-OP
    }

    @Override
    public final void bind(View view, Object item, int position) {
        TodoData data = (TodoData) item;
        ImageView imageView = (ImageView) view;

        if (data.isClosed()) {
            imageLoader.displayImageWithOptionsAndListener(imageView, closedStyle, imageOptions,
                    "drawable://2131231418");
        } else {
            imageLoader.displayImageWithOptionsAndListener(imageView, openStyle, imageOptions,
                    "drawable://2131231418");
        }
    }

}
