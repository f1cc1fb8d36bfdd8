/*
 * Handles taps on the presentation list. The tapped position is shifted past header rows to find
 * the adapter item, and then the swipe detector picks the action. A plain tap opens the
 * presentation. A swipe on a presentation with downloaded files asks for confirmation and deletes
 * its downloads only on yes.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.presentations.Presentation;
import common.ui.SwipeDetector;

final class PresentationItemClickListener implements AdapterView.OnItemClickListener {
	final PresentationSearchActivity activity;
	final SwipeDetector selectionMode;

	PresentationItemClickListener(PresentationSearchActivity activity,
	                              SwipeDetector selectionMode) {
		super();
		this.activity = activity;
		this.selectionMode = selectionMode;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index, long id) {
		PresentationSearchActivity pa = activity;
		// Header rows count in the list view's position but not in the adapter; with one header,
		// tapped position 3 maps to adapter item 2.
		index -= pa.getListView().getHeaderViewsCount();
		Presentation pres = (Presentation) pa.listAdapter.getItem(index);

		if (selectionMode.isSwiped()) {
			if (pres.hasDownloadedFiles(false)) {
				AlertDialog alert = new AlertDialog.Builder(pa).create();
				alert.setTitle(pa.getString(R.string.delete_content_confirmation));
				// Not cancelable, so the dialog closes only through one of its two buttons.
				alert.setCancelable(false);
				alert.setButton(DialogInterface.BUTTON_POSITIVE, pa.getString(R.string.yes),
						new DeleteDownloadsListener(pres));
				alert.setButton(DialogInterface.BUTTON_NEGATIVE, pa.getString(R.string.no), new PrepareCallback());
				alert.setIcon(android.R.drawable.ic_dialog_alert);
				alert.show();
			} // presentations without downloads are ignored when prompting for delete
		} else {
			pa.openPresentation(pres);
		}

	}
}
