/*
 * Shows a grid of thumbnails for either the posters or the presentations of the current event.
 * onCreate builds a display config with memory and disk caching and reads the posters extra to
 * pick the source. It then queries the matching repository, filtered by the event id and given a
 * title sorting key. The resulting list is bound to the grid through RowAdapter, and
 * ThumbnailItemClickListener handles taps.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.widget.GridView;

import java.util.List;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.session.SessionState;

public class ThumbnailSearchActivity extends BaseActivity {

	boolean postersMode = false; // Default to presentation mode.
	ImageConfig searchConfig;
	List results = null;

	/**
	 * Left empty, so this screen adds nothing through the base setup hook.
	 */
	@Override
	protected final void setupViews() {}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbnail_search);

		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheInMemory(true);
		builder.setCacheOnDisk(true);
		builder.reset();
		builder.resetCache();
		searchConfig = builder.build();

		// A missing extra means presentation mode, the same as the field's default.
		postersMode = getIntent().getBooleanExtra("posters", false);

		if (postersMode) {
			PosterRepository repo = new PosterRepository(this);
			SessionState ss = new SessionState();
			ss.putLabel("appEventID", getConference().getEventId());
			ss.putCode("posterExists", "0");
			ss.addItem("posterTitleSorting");
			results = repo.query(ss);
		} else {
			PresentationLoader pm = new PresentationLoader(this, getConference());
			SessionState ss = new SessionState();
			ss.putCode("presentationSlidesCount", "0");
			ss.putCode("presentationSlidesCount", "");
			ss.putLabel("appEventID", getConference().getEventId());
			ss.addItem("PresentationTitleSorting");
			results = pm.query(ss);
		}

		// results holds whichever list the chosen query returned, and the adapter shows that list.
		GridView gridView = (GridView) findViewById(R.id.thumbnail_grid);
		gridView.setAdapter(new RowAdapter(this, results));

		// register onClickListener
		gridView.setOnItemClickListener(new ThumbnailItemClickListener(this));
	}

}
