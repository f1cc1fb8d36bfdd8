package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

import app.util.AppHelper;
import drawing.DrawingLayer;

/**
 * Base of the slide viewer: holds the drawing layer of each slide page and paints a layer's
 * stored marks onto its canvas. Slide numbers start at 1.
 */
public abstract class DrawingHost extends BaseActivity {

	/** Drawing layers keyed by slide number. */
	SparseArray<DrawingLayer> layers = null;

	/** The slide shown, starting at 1. */
	int currentSlide = 1;

	/**
	 * The quality the slide is shown at (CoordsData.NORMAL_QUALITY or HIGH_QUALITY): new marks
	 * are stored with it and stored marks are scaled to it.
	 */
	int strokeWidth = CoordsData.NORMAL_QUALITY;

	/**
	 * Clears the canvas and paints the given marks on it again, scaled to the current quality.
	 */
	final void redrawLayer(List<CoordsData> coords, Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		AppHelper.drawHighlights(canvas, coords, strokeWidth);
	}
}
