package com.velnevio.mydefaultpname.coords;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;

/**
 * One mark drawn on a slide: a line segment from (downx, downy) to (upx, upy), or, for a
 * highlight, the rectangle with those two corners. Coordinates are in slide image pixels at the
 * quality the slide was shown in (NORMAL_QUALITY or HIGH_QUALITY, the latter twice as large).
 * Each mark belongs to the notes row of its slide.
 */
@DatabaseTable(tableName = "coordsdata")
public class CoordsData {

	/** Slide images shown at their normal size. */
	public static final int NORMAL_QUALITY = 1;

	/** Slide images shown at twice the normal size. */
	public static final int HIGH_QUALITY = 2;

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "downx")
	private float downx;

	@DatabaseField(columnName = "downy")
	private float downy;

	@DatabaseField(columnName = "upx")
	private float upx;

	@DatabaseField(columnName = "upy")
	private float upy;

	@DatabaseField(columnName = "isHighlight")
	private boolean highlight;

	/** True for the last segment of a stroke (and for every highlight). */
	@DatabaseField(columnName = "strokeEnd")
	private boolean strokeEnd;

	@DatabaseField(columnName = "quality")
	private int quality;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;

	/** The mark's color as "#rrggbb" text. */
	@DatabaseField(columnName = "color")
	private String color = null;

	@DatabaseField(foreign = true, columnName = "notesData_id")
	private NotesData notesData = null;

	public CoordsData() {
		super();
	}

	public CoordsData(float downx, float downy, float upx, float upy, boolean highlight,
			boolean strokeEnd, int quality, String appEventID, String appClientID,
			String color) {
		this.downx = downx;
		this.downy = downy;
		this.upx = upx;
		this.upy = upy;
		this.highlight = highlight;
		this.strokeEnd = strokeEnd;
		this.quality = quality;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public float getDownx() {
		return downx;
	}

	public float getDowny() {
		return downy;
	}

	public float getUpx() {
		return upx;
	}

	public float getUpy() {
		return upy;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public int getQuality() {
		return quality;
	}

	public String getColor() {
		return color;
	}

	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}

	/**
	 * Whether the segment from (x, y) to (x2, y2) touches this mark: for a line, whether the two
	 * segments cross or overlap; for a highlight, whether the segment enters its rectangle.
	 */
	public boolean doesIntersect(float x, float y, float x2, float y2) {
		if (highlight) {
			float left = Math.min(downx, upx);
			float right = Math.max(downx, upx);
			float top = Math.min(downy, upy);
			float bottom = Math.max(downy, upy);
			if (contains(left, top, right, bottom, x, y)
					|| contains(left, top, right, bottom, x2, y2)) {
				return true;
			}
			return segmentsIntersect(x, y, x2, y2, left, top, right, top)
					|| segmentsIntersect(x, y, x2, y2, right, top, right, bottom)
					|| segmentsIntersect(x, y, x2, y2, right, bottom, left, bottom)
					|| segmentsIntersect(x, y, x2, y2, left, bottom, left, top);
		}
		return segmentsIntersect(x, y, x2, y2, downx, downy, upx, upy);
	}

	private static boolean contains(float left, float top, float right, float bottom,
			float x, float y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	private static boolean segmentsIntersect(float ax, float ay, float bx, float by,
			float cx, float cy, float dx, float dy) {
		int o1 = orientation(ax, ay, bx, by, cx, cy);
		int o2 = orientation(ax, ay, bx, by, dx, dy);
		int o3 = orientation(cx, cy, dx, dy, ax, ay);
		int o4 = orientation(cx, cy, dx, dy, bx, by);
		if (o1 != o2 && o3 != o4) {
			return true;
		}
		// Collinear cases: an end point of one segment lies on the other.
		return (o1 == 0 && onSegment(ax, ay, cx, cy, bx, by))
				|| (o2 == 0 && onSegment(ax, ay, dx, dy, bx, by))
				|| (o3 == 0 && onSegment(cx, cy, ax, ay, dx, dy))
				|| (o4 == 0 && onSegment(cx, cy, bx, by, dx, dy));
	}

	/** 0 when the three points are collinear, 1 when clockwise, 2 when counterclockwise. */
	private static int orientation(float px, float py, float qx, float qy, float rx, float ry) {
		float value = (qy - py) * (rx - qx) - (qx - px) * (ry - qy);
		if (value == 0) {
			return 0;
		}
		return value > 0 ? 1 : 2;
	}

	/** Whether q, collinear with p and r, lies between them. */
	private static boolean onSegment(float px, float py, float qx, float qy, float rx, float ry) {
		return qx <= Math.max(px, rx) && qx >= Math.min(px, rx)
				&& qy <= Math.max(py, ry) && qy >= Math.min(py, ry);
	}
}
