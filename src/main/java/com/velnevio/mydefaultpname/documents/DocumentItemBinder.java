/*
 * Binds one document row: each bind records through the tracker that the document was viewed, then
 * passes the same view, cast to a TextView, with the document and position to the title binder,
 * which does the actual display.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.tiles.ItemTracker;

import app.binding.ViewBinder;

public final class DocumentItemBinder implements ViewBinder {

	private final ItemTracker tile;
	private final ViewBinder binder;

	public DocumentItemBinder(ItemTracker iTile, DocumentTitleViewBinder itemBinder) {
		tile = iTile;
		binder = itemBinder;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		DocumentData document = (DocumentData) data;
		TextView textView = (TextView) view;
		tile.trackDocumentViewed(document);
		binder.bind(textView, document, position);
	}

	@Override
	public void bound(View view) {

	}
}
