package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for home screen tiles and ads: the image is clipped to a rectangle with its own
 * radius at each corner, and an optional border is drawn along that outline.
 *
 * Besides the platform scale types it has two fit modes of its own: 2 fills the view and keeps
 * the top of the image (anything that does not fit is cut off at the bottom and the sides), 3
 * fills the view and keeps the bottom of the image.
 */
public class CustomRoundedImageView extends AppCompatImageView {

    /** x/y radius pairs clockwise from the top-left corner, as Path.addRoundRect takes them. */
    private final float[] radii = new float[8];
    private final float[] borderRadii = new float[8];
    private final Path clipPath = new Path();
    private final Path borderPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix fitMatrix = new Matrix();
    private float borderWidth;
    /** 2 or 3 while one of this view's own fit modes is in use, else 0. */
    private int fitMode;

    public CustomRoundedImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Radii in pixels; 0 leaves that corner square.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = topLeft;
        radii[1] = topLeft;
        radii[2] = topRight;
        radii[3] = topRight;
        radii[4] = bottomRight;
        radii[5] = bottomRight;
        radii[6] = bottomLeft;
        radii[7] = bottomLeft;
        invalidate();
    }

    /**
     * Border width in pixels; 0 draws no border.
     */
    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Uses fit mode 2 (fill, keep the top) or 3 (fill, keep the bottom).
     */
    public void applyFitMode(int mode) {
        super.setScaleType(ScaleType.MATRIX);
        fitMode = mode;
        updateFitMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        fitMode = 0;
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateFitMatrix();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        updateFitMatrix();
        return changed;
    }

    private void updateFitMatrix() {
        if (fitMode != 2 && fitMode != 3) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        float dx = (viewWidth - drawableWidth * scale) / 2f;
        float dy = fitMode == 2 ? 0f : viewHeight - drawableHeight * scale;
        fitMatrix.setScale(scale, scale);
        fitMatrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(fitMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        if (borderWidth > 0f) {
            // The stroke is centred on its path, so the path runs half a border width inside the
            // edge and the whole border stays within the view.
            float half = borderWidth / 2f;
            bounds.inset(half, half);
            for (int i = 0; i < radii.length; i++) {
                borderRadii[i] = Math.max(0f, radii[i] - half);
            }
            borderPath.reset();
            borderPath.addRoundRect(bounds, borderRadii, Path.Direction.CW);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
