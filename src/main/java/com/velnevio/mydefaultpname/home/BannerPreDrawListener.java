/*
 * Positions a banner view and sizes the sponsor image once the home activity's main image view has
 * been measured. On one pre-draw pass it works out how much blank space the image leaves inside
 * that view. It shifts the banner's left and bottom margins by that space plus 20, sizes the
 * sponsor image from the view's measured size according to orientation, and then shows the banner.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class BannerPreDrawListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    final HomeImageLoadListener owner;
    final View view;

    @Override
    public final boolean onPreDraw()
    {
        // Removed first so this runs on only one pre-draw pass; the layout changes below cause
        // another layout and draw, which would otherwise run this again.
        owner.activity.lillypadView.getViewTreeObserver().removeOnPreDrawListener(this);
        int k = owner.activity.lillypadView.getMeasuredHeight();
        int j = owner.activity.lillypadView.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        ImageView imageview = owner.activity.lillypadView;
        // vertical and horizontal space left around the scaled image
        int ai[] = new int[2];
        if (imageview.getDrawable() == null)
        {
            ai = new int[] {0, 0};
        } else
        {
            Bitmap bitmap = ((BitmapDrawable)imageview.getDrawable()).getBitmap();
            if (bitmap == null)
            {
                ai = new int[] {0, 0};
            } else
            {
                // d is the bitmap's width-to-height ratio and d1 the view's; comparing them shows
                // which axis the image fills when scaled to fit.
                double d = (double)bitmap.getWidth() / bitmap.getHeight();
                double d1 = (double)imageview.getWidth() / imageview.getHeight();
                if (d > d1)
                {
                    imageview.getHeight();
                } else
                {
                    imageview.getWidth();
                }
                double d2;
                double d3;
                if (d > d1)
                {
                    // A relatively wider image fills the width, so its scaled height d4 is
                    // viewHeight*d1/d and the gap on each side is half of what remains. Example: a
                    // 400x400 view with an 800x400 bitmap gives d4=200 and d2=100.
                    double d4 = (d1 / d) * imageview.getHeight();
                    d2 = (imageview.getHeight() - d4) / 2D;
                    d3 = 0.0D;
                } else
                {
                    // A relatively taller image fills the height, and d3 is the horizontal gap on
                    // each side.
                    double d4 = (d / d1) * imageview.getWidth();
                    d3 = (imageview.getWidth() - d4) / 2D;
                    d2 = 0.0D;
                }
                ai[0] = (int)d2;
                ai[1] = (int)d3;
            }
        }
        // The left margin gets the horizontal gap and the bottom margin the vertical gap, each
        // plus 20, while the top and right margins are kept; the example above gives left 20 and
        // bottom 120.
        layoutparams.setMargins(ai[1] + 20, layoutparams.topMargin, layoutparams.rightMargin, ai[0] + 20);
        view.setLayoutParams(layoutparams);
        ImageView imageview1 = owner.activity.lillypadView;
        if (imageview1.getDrawable() != null)
        {
            Drawable drawable = imageview1.getDrawable();
            if (drawable != null)
            {
                Rect rect = drawable.getBounds();
                Bitmap bitmap1 = ((BitmapDrawable)imageview1.getDrawable()).getBitmap();
                if (bitmap1 != null)
                {
                    rect.width();
                    rect.height();
                    bitmap1.getWidth();
                    bitmap1.getHeight();
                }
            }
        }
        // sponsor image keeps a 700:300 aspect ratio
        if (owner.activity.getResources().getConfiguration().orientation == 2)
        {
            // Orientation 2 is landscape: the height is 20% of the measured height, so 1000 gives
            // 200 high and 466 wide.
            int i = (int)((double)k * 0.2D);
            owner.activity.sponsorImage.getLayoutParams().height = i;
            owner.activity.sponsorImage.getLayoutParams().width = (int)((double)i / 300D * 700D);
        } else
        {
            // Portrait: the width is 40% of the measured width, so 1080 gives 432 wide and 185
            // high.
            int l = (int)((double)j * 0.4D);
            owner.activity.sponsorImage.getLayoutParams().width = l;
            owner.activity.sponsorImage.getLayoutParams().height = (int)((double)l / 700D * 300D);
        }
        view.requestLayout();
        view.setVisibility(View.VISIBLE);
        // Returning true lets the current frame draw.
        return true;
    }

    BannerPreDrawListener(HomeImageLoadListener homeimageloadlistener, View view1)
    {
        owner = homeimageloadlistener;
        view = view1;
    }
}
