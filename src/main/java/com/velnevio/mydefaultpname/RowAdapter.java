/*
 * Backs two list screens with one adapter, and which constructor ran sets the mode. Mode 0 lists
 * PageEntry rows for EventInfoActivity, and each row shows its page label with the same drawable
 * icon. Mode 1 shows one square thumbnail per PosterData for ThumbnailSearchActivity. Every method
 * switches on mode and casts context, items and prefix to the types that mode stored, so those
 * three fields must stay consistent with mode.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.views.SquareImageView;

import java.util.ArrayList;
import java.util.List;

final class RowAdapter extends BaseAdapter {
    final BaseActivity context;
    Object prefix;
    List items;
    public final int mode;

    public RowAdapter(EventInfoActivity activity, List items) {
        mode = 0;
        context = activity;
        prefix = "drawable://";
        // Mode 0 casts items to ArrayList, so this constructor fails immediately if it is given
        // another List type.
        this.items = (ArrayList) items;
    }

    public RowAdapter(ThumbnailSearchActivity activity, List items) {
        mode = 1;
        context = activity;
        prefix = null;
        this.items = items;
        // The inflater is fetched once here, so getView does not look up the system service for
        // every row.
        prefix = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: {
                return ((ArrayList) items).size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        switch (mode) {
            case 0: {
                return (PageEntry) ((ArrayList) items).get(i);
            }
            default: {
                return items.get(i);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        switch (mode) {
            case 0: {
                // In both modes the position is used as the id, so a row's id changes when items
                // before it are added or removed.
                return i;
            }
            default: {
                return i;
            }
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int mode = this.mode;
        BaseActivity context = this.context;
        switch (mode) {
            case 0: {
                ListRowHolder h;
                if (view == null) {
                    view = ((EventInfoActivity) context).getLayoutInflater().inflate(R.layout.more_info_row, viewGroup, false);

                    h = new ListRowHolder();
                    h.text = (TextView) view.findViewById(R.id.list_content);
                    h.icon = (ImageView) view.findViewById(R.id.list_icon);

                    // Storing the holder as the tag lets the else branch reuse the child views
                    // already looked up when the list recycles this row.
                    view.setTag(h);
                } else {
                    h = (ListRowHolder) view.getTag();
                }

                h.text.setText(((PageEntry) ((ArrayList) items).get(i)).page.getLabel());
                ((EventInfoActivity) context).analytics.displayImage(h.icon, (String) prefix + "2131231005");
                return view;
            }
            default: {
                SquareImageView imageView;

                if (view == null) {
                    // A recycled view is reused only as a SquareImageView, so the
                    // layout's root must be of that type.
                    imageView = (SquareImageView) (((LayoutInflater) prefix)).inflate(R.layout.thumbnail_search_image, viewGroup, false);
                } else {
                    imageView = (SquareImageView) view;
                }

                ThumbnailSearchActivity activity = (ThumbnailSearchActivity) context;
                // Requests the thumbnail URL for argument "1" and displays it with the activity's
                // searchConfig options.
                activity.analytics.displayImageWithOptions(imageView, ((PosterData) items.get(i)).getThumbnailURL("1"), activity.searchConfig);
                return imageView;
            }
        }
    }
}
