package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigation;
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

	/** The presentation whose slides are shown. */
	Presentation presentation = null;

	/** Whether the updated slide set is shown instead of the original one. */
	boolean updatedSlides = false;

	/** The touch modes; at most one is on, and none means navigating or typing notes. */
	boolean drawing = false;
	boolean highlighting = false;
	boolean noteTaking = false;
	boolean erasing = false;

	/** Paint of highlight rectangles. */
	Paint highlightPaint = null;

	/** Paint of pen and pencil lines. */
	Paint strokePaint = null;

	/** Fill paint set with the draw style. */
	Paint drawPaint = null;

	/** Color of new marks as "#rrggbb" text; stored with each mark. */
	String paintColor = null;

	/** The notes row of the slide shown. */
	protected abstract NotesData getNotes();

	/**
	 * The marks stored for a slide's notes row, in the order they were saved.
	 */
	final List<CoordsData> loadCoords(NotesData notes) {
		try {
			Dao dao = imageLoader.getDao(CoordsData.class);
			return dao.query(dao.queryBuilder().orderBy("id", true).where()
					.eq("notesData_id", notes.getId()).prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	/**
	 * Queues the notes of a slide (text, bookmark and, on the server side, the marks drawn on the
	 * slide) for upload as slide notes, and starts the sync. The fields are in the order the
	 * slide notes sender reads them.
	 */
	final void saveNotesData(NotesData notes) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		List<String> fields = new ArrayList<>();
		fields.add(account.getAccountKey());
		fields.add(account.getAppEventID());
		fields.add(notes.getNotesPresentationID());
		fields.add(notes.getNotesSlideNumber());
		fields.add(notes.getNotesText());
		fields.add(String.valueOf(notes.getVersion()));
		fields.add(String.valueOf(notes.getNotesBookmark()));
		fields.add(account.getAccountID());
		fields.add(account.getAccountFirstName());
		fields.add(account.getAccountLastName());
		fields.add(account.getAccountEmail());
		fields.add(account.getAppClientID());
		fields.add(notes.getNotesU());
		fields.add(notes.getPresenterID());
		SyncData data = new SyncData();
		data.setDataId(String.valueOf(notes.getId()));
		data.setDataType(SyncData.SLIDE_DATA_TYPE);
		data.setPostData(TextUtils.join("@@@", fields));
		new SyncDataDao(getApplicationContext(), getConference()).insertSyncData(data);
		Navigation.startSync(getApplicationContext(), data, null, null);
	}
}
