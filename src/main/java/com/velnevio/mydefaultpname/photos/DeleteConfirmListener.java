/*
 * Handles the Yes button of the photo delete confirmation. It wraps the chosen photo in a
 * ListItem, asks that item to delete its file, and then refreshes the owning search activity's
 * list.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

import bookmarks.ListItem;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final PhotoData photoData;
	final PhotoItemClickListener owner;

	DeleteConfirmListener(PhotoItemClickListener owner, PhotoData photoData) {
		this.owner = owner;
		this.photoData = photoData;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	    // Position 0 and type PHOTOS (ordinal 5) are passed to ListItem.
	    ListItem li = new ListItem(photoData, 0, ListItem.Type.PHOTOS);
	    li.deleteFile();
	    // Re-running the filter with the current filter text reloads the list, so the deleted
	    // photo drops out of view.
	    owner.activity.filter(owner.activity.filterText);
	}
}
