/*
 * Turns touches on a slide image into marks on the current slide's drawing layer: freehand line
 * segments in mode 0, rounded highlight bands in any other mode. Each event maps the touch to
 * image coordinates, draws on the layer's canvas, invalidates the view and appends CoordsData to
 * the layer's list, so the list mirrors what is drawn. Start and current points live in fields
 * between events, so a gesture relies on ACTION_DOWN arriving first. Freehand erasing removes
 * stored records instead of adding any.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.util.AppHelper;
import com.velnevio.mydefaultpname.coords.CoordsData;
import drawing.DrawingLayer;

final class DrawTouchListener implements View.OnTouchListener {
	
	public final int mode;
	final DrawingHost owner;

	public DrawTouchListener(DrawingHost a,int mode) {
		if (mode != 1) {
		this.mode = mode;
		owner = a;
		startX = 0.0f;
		startY = 0.0f;
		currentX = 0.0f;
		currentY = 0.0f;
		layer = null;
		canvas = null;
		}
		else
		{
		this.mode = mode;
		owner = a;
		startX = 0.0f;
		startY = 0.0f;
		currentX = 0.0f;
		currentY = 0.0f;
		layer = null;
		canvas = null;
		}
	}

	/**
	 * Gesture anchor and latest point in image coordinates, carried from one touch event to the
	 * next.
	 */
	float startX;
	float startY;
	float currentX;
	float currentY;
	DrawingLayer layer;
	Canvas canvas;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (mode) {
		default:
				layer = owner.layers.get(owner.currentSlide);
				canvas = layer.getCanvas();
				float rtop;
				RectF rect;
				float[] mappedPoints;
	
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mappedPoints = AppHelper.getImageCoordinates((ImageView) v,
							event);
					startX = mappedPoints[0];
					startY = mappedPoints[1];
					break;
				case MotionEvent.ACTION_MOVE:
					mappedPoints = AppHelper.getImageCoordinates((ImageView) v,
							event);
					currentX = mappedPoints[0];
					currentY = mappedPoints[1];
	
					// The band is centred on startY with half-height strokeWidth * 15; for
					// strokeWidth 2 it spans startY - 30 to startY + 30.
					rtop = (startY - (owner.strokeWidth * 15));
	
					
					rect = new RectF(startX, rtop, currentX,
							(startY + (owner.strokeWidth * 15)));
					// Dragging leftwards swaps the edges so left stays below right; start 200 and
					// current 120 give left 120 and right 200.
					if (startX > currentX) {
						rect.left = currentX;
						rect.right = startX; 
					}
					
					// The layer is first redrawn from its stored records, which wipes the previous
					// preview band before the new one is drawn.
					owner.redrawLayer(layer.getCoords(),
							layer.getCanvas());
					canvas.drawRoundRect(rect, 15, 15,
							owner.highlightPaint);
					v.invalidate();
					startY = currentY;
					break;
				case MotionEvent.ACTION_UP:
					mappedPoints = AppHelper.getImageCoordinates((ImageView) v,
							event);
					currentX = mappedPoints[0];
					currentY = mappedPoints[1];
	
					rtop = (startY - (owner.strokeWidth * 15));
	
					
					rect = new RectF(startX, rtop, currentX,
							(startY + (owner.strokeWidth * 15)));
					if (startX > currentX) {
						rect.left = currentX;
						rect.right = startX;
					}
					owner.redrawLayer(layer.getCoords(),
							layer.getCanvas());
					canvas.drawRoundRect(rect, 15, 15,
							owner.highlightPaint);
					v.invalidate();
					// Only the release records a band, with both boolean arguments true; freehand
					// segments pass false for the first of them.
					layer.getCoords().add(
							new CoordsData(rect.left, rect.top,
									rect.right, rect.bottom, true, true,
									owner.strokeWidth, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID(),
									owner.paintColor));
					break;
				}
				return true;
			
		case 0:
				layer = owner.layers.get(owner.currentSlide);
				canvas = layer.getCanvas();
				float[] mappedPoints2;
	
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mappedPoints2 = AppHelper.getImageCoordinates((ImageView) v,
							event);
					startX = mappedPoints2[0];
					startY = mappedPoints2[1];
					break;
				case MotionEvent.ACTION_MOVE:
					mappedPoints2 = AppHelper.getImageCoordinates((ImageView) v,
							event);
					currentX = mappedPoints2[0];
					currentY = mappedPoints2[1];
					if (!owner.erasing) {
						
						canvas.drawLine(startX, startY,
								currentX, currentY, owner.strokePaint);
						// Each move stores one segment from the previous point to this one,
						// flagged false, false; the release adds a last segment whose second flag
						// is true.
						layer.getCoords()
								.add(new CoordsData(startX, startY,
										currentX,
										currentY, false, false,
										owner.strokeWidth, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID(),
										owner.paintColor));
					} else {
						// Erase every stored segment crossed by this move
						int size = layer.getCoords().size();
						// Walking from the end keeps the indices of unvisited records valid after
						// remove, and the layer is redrawn after each removal so the canvas
						// matches the list.
						while (--size >= 0) {
							if (((CoordsData) layer.getCoords().get(size)).doesIntersect(currentX, currentY,
									startX, startY)) {
								Log.d("Deleting", startX + " " + startY);
								layer.getCoords().remove(size);
								owner.redrawLayer(layer.getCoords(),
										layer.getCanvas());
							}
						}
					}
					v.invalidate();
					// The current point becomes the next segment's start, so a drag becomes a
					// chain of joined segments.
					startX = currentX;
					startY = currentY;
					break;
				case MotionEvent.ACTION_UP:
					mappedPoints2 = AppHelper.getImageCoordinates((ImageView) v,
								event);
					currentX = mappedPoints2[0];
					currentY = mappedPoints2[1];
					// While erasing, the release adds nothing.
					if (!owner.erasing) {
					canvas.drawLine(startX, startY,
								currentX, currentY, owner.strokePaint);
					v.invalidate();
					layer.getCoords().add(
								new CoordsData(startX, startY,
										currentX, currentY,
											false, true,
										owner.strokeWidth, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID(),
										owner.paintColor));
					}
					break;
				}
				return true;
			}
	}
}
