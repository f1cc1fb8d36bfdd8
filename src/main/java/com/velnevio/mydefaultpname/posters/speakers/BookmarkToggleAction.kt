/*
 * Lets one bookmark UI drive two kinds of target, picked by typeDefiner. TYPE_PRESENTER casts
 * objectToToggle to PosterPresenterHolder and uses its presenterData flag. Any other value casts
 * it to PosterSpeakerDetailsActivity and uses that activity's posterSpeaker, unless the activity
 * is in presenter-only mode. If typeDefiner does not match the object's real class, the cast
 * throws ClassCastException.
 */
package com.velnevio.mydefaultpname.posters.speakers

import app.bookmark.ui.BookmarkActions

class BookmarkToggleAction
/**
 * Persist where we came from.
 * @param objectToToggle
 * @param typeDefiner
 */
(/**
 * Instance data object.
 */
internal val objectToToggle: Any,
 /**
 * Identifies which kind of object is being toggled.
 */
val typeDefiner: Int) : BookmarkActions {

    // Writes back the negation of the current flag, so a true flag is stored as false. A
    // presenter-only activity is left untouched.
    override fun toggleBookmark() {
        when (typeDefiner) {
            TYPE_PRESENTER -> {
                val presenterPresenter = objectToToggle as PosterPresenterHolder?
                presenterPresenter!!.presenterData()!!.toggleBookmark(!presenterPresenter.presenterData()!!.isBookmarked())
            }
            else -> {
                val posterSpeakerDetails = objectToToggle as PosterSpeakerDetailsActivity?
                if (!posterSpeakerDetails!!.isPresenterOnly) {
                    posterSpeakerDetails!!.posterSpeaker!!.toggleBookmark(!posterSpeakerDetails!!.posterSpeaker!!.isBookmarked)
                }
            }
        }
    }

    // A presenter-only activity always reports false, because it has no posterSpeaker to read.
    override fun isBookmarked(): Boolean {
        when (typeDefiner) {
            TYPE_PRESENTER -> {
                val closedSessionPresenter = objectToToggle as PosterPresenterHolder?
                return closedSessionPresenter!!.presenterData()!!.isBookmarked()
            }
            else -> {
                val posterSpeakerDetails = objectToToggle as PosterSpeakerDetailsActivity?
                return !posterSpeakerDetails!!.isPresenterOnly && posterSpeakerDetails!!.posterSpeaker!!.isBookmarked
            }
        }
    }

    override fun isBookmarkLocked(): Boolean {
        return false
    }

    override fun isBookmarkRequired(): Boolean {
        return false
    }

    companion object {

        const val TYPE_PRESENTER = 0
        /**
         * Only TYPE_PRESENTER is compared directly, so this and any other value take the speaker
         * branch.
         */
        const val TYPE_SPEAKER = 1
    }

}
