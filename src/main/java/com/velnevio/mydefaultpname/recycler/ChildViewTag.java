package com.velnevio.mydefaultpname.recycler;

/**
 *
 * A composite of a universal item view and its group position.
 *
 */
final class ChildViewTag {
	/**
	 * Holds the group position this row was inflated for, because each group may use a different
	 * layout.
	 */
	public int position;
	public UniversalSearchExpandableListAdapter$UniversalItem item;

	public ChildViewTag(
			UniversalSearchExpandableListAdapter$UniversalItem universalItem,
			int groupPosition) {
		this.position = groupPosition;
		this.item = universalItem;
	}
}
