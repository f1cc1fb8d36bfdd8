package com.velnevio.mydefaultpname.tiles;

/**
 * A tile whose accessibility description is built from all of its texts.
 */
interface TileHolder {
	CharSequence buildContentDescription();
}
