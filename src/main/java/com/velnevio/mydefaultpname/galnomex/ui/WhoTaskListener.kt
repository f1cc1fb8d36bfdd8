package com.velnevio.mydefaultpname.galnomex.ui

import app.bookmark.ui.BookmarkActions
import com.velnevio.mydefaultpname.galnomex.WhoManager

/**
 * Bookmark actions of the person shown on the who's-who details screen: the bookmark is stored
 * with the person ("1" or "0"). The screen must have loaded its person first.
 */
class WhoTaskListener(private val activity: WhoDetailsActivity) : BookmarkActions {

    override fun isBookmarked(): Boolean = activity.whoItem!!.data.isBookmarked

    override fun isBookmarkLocked(): Boolean = false

    override fun isBookmarkRequired(): Boolean = false

    override fun toggleBookmark() {
        val whoData = activity.whoItem!!.data
        whoData.bookmarked = if (whoData.isBookmarked) "0" else "1"
        WhoManager(activity.applicationContext, activity.conference).update(whoData)
    }
}
