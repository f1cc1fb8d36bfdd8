package com.velnevio.mydefaultpname;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's text and icon views so that recycled rows skip the findViewById lookups.
 */
final class ListRowHolder {
    public TextView text;
    public ImageView icon;
}
