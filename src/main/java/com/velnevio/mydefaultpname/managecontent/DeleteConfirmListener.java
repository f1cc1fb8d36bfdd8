/*
 * Deletes one downloaded item after the user confirms it, then updates the content screen to
 * match. It removes the item's files, subtracts its size from that section's running total and
 * rewrites the section header. It then drops the item from the backing list and refreshes the
 * adapter. Type 1 is a presentation and type 3 a poster, matching the section types the content
 * activity creates.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;
import android.text.format.Formatter;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ContentChildClickListener listener;
	final int itemType;
	final Object item;
	final int sectionIndex;
	final int itemIndex;
	public void onClick(DialogInterface dialoginterface, int i) {
		// Any other type skips file removal and the size update, but the row is still removed
		// below.
		if (itemType == 1) {
			PresentationData p = (PresentationData)item;
			PresentationListItem remover = new PresentationListItem(p,
					listener.activity.conference2, 0);
			remover.deleteFiles();
			
			// Update the total file size for the Presentations section
			long filesize = p.getFilesize();
			// For example, a 10 MB total minus a 4 MB item leaves 6 MB, which formatShortFileSize
			// turns into the new header text.
			listener.activity.presentationTotalSize = listener.activity.presentationTotalSize - filesize;
			listener.activity.presentationSection.setTitle(String.format(listener.activity.presentationHeaderFormat, Formatter.formatShortFileSize(listener.activity, listener.activity.presentationTotalSize)));
		} else if (itemType == 3) {
			// Remove the poster files
			PosterData data = (PosterData)item;
			PosterListItem adapter = new PosterListItem(data, listener.activity.conference2, 0);
			adapter.removeDownloads();

			// Update the total file size for the Posters section
			long filesize = data.getFilesize();
			listener.activity.posterTotalSize = listener.activity.posterTotalSize - filesize;
			listener.activity.posterSection.setTitle(String.format(listener.activity.posterHeaderFormat, Formatter.formatShortFileSize(listener.activity, listener.activity.posterTotalSize)));
		}
		
		// Remove the item from the UI
		((List)listener.activity.sectionItems.get(listener.activity.sections.get(sectionIndex))).remove(itemIndex);
		// Notifying the adapter of the change redraws the list without the removed item.
		listener.adapter.notifyDataSetChanged();
	}
	
	DeleteConfirmListener(ContentChildClickListener content_childclicklistener, int i, Object obj, int j, int k)
	{
		super();
		listener = content_childclicklistener;
		itemType = i;
		item = obj;
		sectionIndex = j;
		itemIndex = k;
	}
}
