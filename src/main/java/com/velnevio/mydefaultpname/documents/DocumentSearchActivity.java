/*
 * Searchable, bookmark-aware document list for one event. onCreate turns the event JSON's list
 * settings into colors, then builds the layout manager and the section header decoration from
 * them. filterItems queries active documents for the conference, with optional build code,
 * bookmark and text filters, then sorts the result and keeps it in documents. onDataLoaded turns
 * the loaded list into a row adapter with title and bookmark binders and grouped headers, and a
 * row tap indexes the kept list to open DocumentDetailsActivity.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.access.AccessChecker;
import app.bookmark.ui.ItemSource;
import app.intents.ContactHelper;
import app.dravoria.ActionBarFactory;
import app.decoration.HeaderDecoration;
import app.session.SessionState;
import app.ui.ItemComparator;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;

import java.util.Collections;
import java.util.List;

public class DocumentSearchActivity extends BaseRecyclerActivity<DocumentData> {

	private DocumentDao documentDao = null;

	private RecyclerRowAdapter adapter2 = null;

	/**
	 * Last result of filterItems; onItemClick reads it by row position, so it must match the list
	 * the adapter shows.
	 */
	private List documents = null;

    public static final int DEFAULT_VALUE;
	private int headerBackgroundColor = Color.BLACK;
	private int headerTextColor       = Color.WHITE;
	private int titleTextColor        = Color.WHITE;

	private ImageConfig imageOptions;
	private RelativeLayout defaultSearchLayout = null;
	private HeaderDecoration headerDecoration = null;

    static {
        DEFAULT_VALUE = 0;
    }

    {
        // Built once per activity instance and passed to the ItemSource that handles bookmark
        // taps.
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setCacheInMemory(true);
        builder.resetCache();

        imageOptions = builder.build();
    }


	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(16, getConference());

		setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Default"));
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        documentDao = new DocumentDao(getApplicationContext());
        defaultSearchLayout = (RelativeLayout) findViewById(com.velnevio.eventsatfmi.R.id.default_search_layout);

        // Get document settings from the event JSON and apply them throughout this activity
        final EventJson eventJson = getConfigInfo().getEventJson();
        if (eventJson != null && eventJson.getDocumentListSettings() != null) {
            final DocumentListSettings documentListSettings = eventJson.getDocumentListSettings();

            if (AppHelper.hasText(documentListSettings.getBackgroundColor())) {
                // A fallback of 0 is fully transparent in Android's ARGB ints, and the background
                // is only touched when a color string is present.
                defaultSearchLayout.setBackground(new ColorDrawable(app.util.UiHelpers.parseRgbaOrDefault(0, documentListSettings.getBackgroundColor())));
            }

            headerBackgroundColor =
                    app.util.UiHelpers.parseRgbaOrDefault(Color.BLACK, documentListSettings.getHeaderBackgroundColor());
            headerTextColor = app.util.UiHelpers.parseRgbaOrDefault(Color.WHITE, documentListSettings.getHeaderTextColor());
            // Here the fallback is black while the field starts white: with no settings titles
            // stay white, and with settings lacking cellTextColor they become black.
            titleTextColor  = app.util.UiHelpers.parseRgbaOrDefault(Color.BLACK, documentListSettings.getTitleTextColor());

            // Sets the filter text override
            setFilterTextColor(app.util.UiHelpers.parseRgbaOrDefault(Color.WHITE, documentListSettings.getForegroundColor()));
        }

        // The layout manager stored through setAdapter is read back by getAdapter and installed on
        // the RecyclerView.
        setAdapter(new LinearLayoutManager(this));
        getRecyclerView().setLayoutManager(getAdapter());

        // Configuring decoration for sections
        headerDecoration = new HeaderDecoration(getResources().getDimensionPixelSize(com.velnevio.eventsatfmi.R.dimen.recycler_header_height), headerBackgroundColor, headerTextColor, true);
        // The decoration takes the header colors resolved above, so it must be built after the
        // settings block; onDataLoaded later gives it the sections.
        getRecyclerView().addItemDecoration(headerDecoration);
    }

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}
	
	@Override
	public final boolean isBookmarkEnabled() {
		return true;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		
		// position indexes the list kept by the latest filterItems call.
		DocumentData data = (DocumentData) documents.get(position);
        getTileHelper().trackDocumentTapped(data);
        String documentID = data.getId();
		Intent intent = new Intent(this, DocumentDetailsActivity.class);
		intent.putExtra("documentId", documentID);
		startActivity(intent);
	}
	
	@Override
	public final List filterItems(CharSequence filterText) {
		SessionState sessionState = new SessionState();	
		sessionState.putLabel("appClientID", getConference().getClientId());		
		sessionState.putLabel("appEventID", getConference().getEventId());
		
		// A build code passed in under "buildCodeExtra" is added to the query; an empty or missing
		// one adds nothing.
		String buildCode = getIntent().getStringExtra("buildCodeExtra");
		if (AppHelper.hasText(buildCode)) {
			sessionState.putLabel("buildCode", buildCode);
		}
		sessionState.putLabel("status", "Active");
		
		// When the base activity's bookmarked flag is set, a bookmarked label of "1" joins the
		// query.
		if (bookmarked) {
			sessionState.putLabel("bookmarked", "1");
		}
		// Non-empty filter text is added as a tag on title, details and group alike.
		if (AppHelper.hasText(filterText)) {
			sessionState.putTag("title", filterText.toString());
			sessionState.putTag("details", filterText.toString());
			sessionState.putTag("group", filterText.toString());
		}
		
		documents = documentDao.query(sessionState);
		// Sorted in place, so the list kept in documents and the returned list are the same object
		// in the same order.
		Collections.sort(documents, new ItemComparator(8));
		
		return documents;
	}

	@Override
	public final void onDataLoaded(List filteredList) {
		// Listener for bookmark icon taps, built on a ContactHelper that wraps documentDao.
		ItemSource bookmarkListener = new ItemSource(new ContactHelper(documentDao, 14), analytics, imageOptions, this);

		AdapterBuilder builder = new AdapterBuilder();
		
		DocumentItemBinder documentDataBinder = new DocumentItemBinder(getTileHelper(), new DocumentTitleViewBinder(titleTextColor));
		DocumentBookmarkViewBinder documentBookmarkBinder = new DocumentBookmarkViewBinder(analytics, bookmarkListener);

		builder.setItems(filteredList);
		builder.setTitleBinder(documentDataBinder);
		builder.setItemClickListener(this);
		builder.setLayoutRes(com.velnevio.eventsatfmi.R.layout.document_row);
		builder.setBookmarkedBinder(documentBookmarkBinder);
		adapter2 = builder.build(this);

        // Section headers come from each document's group via DocumentGroupKeyFunction;
        // headerDecoration is created in onCreate, which must have run first.
        AccessChecker accessChecker = new AccessChecker(7, filteredList, new DocumentGroupKeyFunction());
        headerDecoration.setGroups(accessChecker.buildSections());
        getRecyclerView().setAdapter(adapter2);
	}
}
