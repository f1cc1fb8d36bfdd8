package drawing;

import android.graphics.Canvas;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The drawing layer of one slide page: the marks drawn on it, the canvas they are painted on,
 * the page view, the zoom attacher of the slide image and the slide's notes row.
 */
public class DrawingLayer {

	private NotesData notesData = null;

	private List<CoordsData> coords = null;

	private Canvas canvas = null;

	private PhotoViewAttacher zoomAttacher = null;

	private View view = null;

	public DrawingLayer() {
		super();
	}

	public NotesData getNotesData() {
		return notesData;
	}

	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}

	public List<CoordsData> getCoords() {
		return coords;
	}

	public void setCoords(List<CoordsData> coords) {
		this.coords = coords;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public PhotoViewAttacher getZoomAttacher() {
		return zoomAttacher;
	}

	public void setZoomAttacher(PhotoViewAttacher zoomAttacher) {
		this.zoomAttacher = zoomAttacher;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * Lets go of the page: the zoom attacher is cleaned up and the canvas and view are dropped.
	 * The marks and the notes row are kept, so the page can be built again with them.
	 */
	public void release() {
		if (zoomAttacher != null) {
			zoomAttacher.cleanup();
			zoomAttacher = null;
		}
		canvas = null;
		view = null;
	}
}
