/*
 * Exposes an app user's bookmark to BookmarkActions: it is never locked or required, and its state
 * comes from the user's bookmarked string. Toggling flips that value, then writes the user to the
 * store and saves its data, in that order.
 */
package com.velnevio.mydefaultpname.appusers.ui

import app.bookmark.ui.BookmarkActions
import app.util.AppHelper

class BookmarkToggleCallback(
    private val activity: AppUserDetailsActivity
) : BookmarkActions {

    override fun isBookmarkLocked(): Boolean = false

    override fun isBookmarkRequired(): Boolean = false

    override fun isBookmarked(): Boolean =
        AppHelper.isTrueValue(AppUserDetailsActivity.getAppUser(activity)!!.bookmarked)

    override fun toggleBookmark() {
        val user = AppUserDetailsActivity.getAppUser(activity)!!
        val isBookmarked = AppHelper.isTrueValue(user.bookmarked)
        // Any value that AppHelper does not count as true is replaced with "1".
        user.bookmarked = if (isBookmarked) "0" else "1"

        AppUserDetailsActivity.getAppUserStore(activity)!!.update(AppUserDetailsActivity.getAppUser(activity))
        AppUserDetailsActivity.saveAppUserData(activity, AppUserDetailsActivity.getAppUser(activity))
    }
}
