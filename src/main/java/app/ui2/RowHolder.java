package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The looked-up views of one result row; a view the row layout lacks stays null.
 */
final class RowHolder
{

    public TextView pretitleView;
    public TextView titleView;
    public ImageView iconView;
    public ImageView bookmarkView;
    public ImageView visitedView;
    public TextView subheadView;
    public TextView secondSubheadView;
    public TextView fileSizeView;
    public TextView timestampView;
    public TextView continuableView;
    public TextView extraView;
    public ImageView badge1View;
    public ImageView badge2View;
    public View badgeHolderView;

    public RowHolder(TextView pretitleView, TextView titleView, ImageView iconView, ImageView bookmarkView, ImageView visitedView, TextView subheadView, TextView secondSubheadView, TextView fileSizeView, TextView timestampView, TextView continuableView, TextView extraView, ImageView badge1View, ImageView badge2View, View badgeHolderView)
    {
        this.pretitleView = pretitleView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.bookmarkView = bookmarkView;
        this.visitedView = visitedView;
        this.subheadView = subheadView;
        this.secondSubheadView = secondSubheadView;
        this.fileSizeView = fileSizeView;
        this.timestampView = timestampView;
        this.continuableView = continuableView;
        this.extraView = extraView;
        this.badge1View = badge1View;
        this.badge2View = badge2View;
        this.badgeHolderView = badgeHolderView;
    }
}
