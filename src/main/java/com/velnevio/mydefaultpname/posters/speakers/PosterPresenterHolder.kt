package com.velnevio.mydefaultpname.posters.speakers

import com.velnevio.mydefaultpname.presenters.PosterPresenterData

/**
 * A row or screen that shows one poster presenter; BookmarkToggleAction (TYPE_PRESENTER) toggles
 * the bookmark of the presenter it holds.
 */
interface PosterPresenterHolder {
    fun presenterData(): PosterPresenterData?
}
