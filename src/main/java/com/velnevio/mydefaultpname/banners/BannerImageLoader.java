/*
 * Contract for anything that can place a banner image into an ImageView.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

public interface BannerImageLoader {

    void loadImage(ImageView imageView);
}
