/*
 * Asks for confirmation before deleting a downloaded item from the content list, using a dialog
 * that cannot be cancelled by tapping outside it. The tapped item's section type, item and indexes
 * go into a DeleteConfirmListener on the Yes button, so nothing is deleted until the user
 * confirms. No only closes the dialog.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import adapters.ExpandableSectionAdapter;
import app.ui.DismissClickListener;
import com.velnevio.eventsatfmi.R;
import searchsections.SearchSection;

import java.util.List;

final class ContentChildClickListener implements ExpandableListView.OnChildClickListener {

	public boolean onChildClick(ExpandableListView parent, View v, int sectionIndex, int itemIndex, long id) {
		SearchSection sectionHeader = (SearchSection) activity.sections.get(sectionIndex);
		int sectionType = sectionHeader.getType();
		// The section object is the map key, so sections and sectionItems must stay in step. For
		// example, sectionIndex 1 and itemIndex 2 give the third item of the second visible
		// section.
		Object item = ((List)activity.sectionItems.get(activity.sections.get(sectionIndex))).get(itemIndex);
		
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getString(R.string.delete_content_confirmation));
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE,
				activity.getString(R.string.yes),
				new DeleteConfirmListener(this, sectionType, item, sectionIndex, itemIndex));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				activity.getString(R.string.no),
				new DismissClickListener(0));
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();

		// Returning false reports the click as not consumed.
		return false;
	}
	
	ContentChildClickListener(SearchContentActivity searchs, ExpandableSectionAdapter s)
	{
		super();
		activity = searchs;
		adapter = s;
	}

	final SearchContentActivity 					activity;
	final ExpandableSectionAdapter adapter;
}
