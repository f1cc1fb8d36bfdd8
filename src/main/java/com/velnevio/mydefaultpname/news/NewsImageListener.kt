package com.velnevio.mydefaultpname.news

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.nostra13.universalimageloader.core.assist.FailReason
import image.display.ImageListener
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * ImageListener for news images making use of progressbar and current image position to
 * handle starts, completions and errors.
 * @param host - the activity that owns/is currently using this listener
 * @param listenerType - can change the behaviour of complete and error callbacks depending on context
 */
class NewsImageListener(private val host: BaseActivity, val listenerType: Int) : ImageListener {
    /**
     * Both listener types hide the image and show the progress bar while a load runs.
     */
    override fun onLoadingStarted(
        imageUri: String,
        view: android.view.View,
    ) {
        when (listenerType) {
            // These types assume the host is a NewsTraverseActivity and fail on a cast error
            // otherwise.
            START_LISTENER, FAILURE_LISTENER -> {
                // grab references to image view and progressbar
                val activity = host as NewsTraverseActivity
                NewsTraverseActivity.getImageView(activity)!!.visibility = android.view.View.INVISIBLE
                NewsTraverseActivity.getProgressBar(activity)!!.visibility = android.view.View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Handles listener loading cancelled interface callback
     * @param imageUri - uri for image being loaded
     * @param view - imageview that was being used to load the image
     */
    override fun onLoadingCancelled(
        imageUri: String,
        view: android.view.View,
    ) {
    }

    override fun onLoadingComplete(
        imageUri: String,
        view: android.view.View,
        loadedImage: Bitmap,
    ) {
        when (listenerType) {
            START_LISTENER -> {
                // The attacher is kept in the view tag so showImage can release it before the next
                // load.
                view.tag = PhotoViewAttacher(view as ImageView)
                val activity = host as NewsTraverseActivity
                NewsTraverseActivity.getImageView(activity)!!.visibility = android.view.View.VISIBLE
                NewsTraverseActivity.getProgressBar(activity)!!.visibility = android.view.View.GONE
            }
            FAILURE_LISTENER -> {
                view.tag = PhotoViewAttacher(view as ImageView)
                run {
                    val activity = host as NewsTraverseActivity
                    NewsTraverseActivity.getImageView(activity)!!.visibility = android.view.View.VISIBLE
                    NewsTraverseActivity.getProgressBar(activity)!!.visibility = android.view.View.GONE
                    // Redraws the view after the image has been made visible.
                    NewsTraverseActivity.getImageView(activity)!!.invalidate()
                }
            }
            else -> view.background =
                ColorDrawable((host as NewsSearchActivity).getColor(R.color.white))
        }
    }

    override fun onLoadingFailed(
        imageUri: String,
        view: android.view.View,
        failReason: FailReason,
    ) {
        when (listenerType) {
            // Only an out-of-memory failure is retried; the retry uses the start listener, so a
            // second failure is not retried again.
            FAILURE_LISTENER -> if (failReason.type == FailReason.FailType.OUT_OF_MEMORY) {
                val a: NewsTraverseActivity = host as NewsTraverseActivity
                NewsTraverseActivity.displayImage(
                    a,
                    view as ImageView,
                    imageUri,
                    NewsTraverseActivity.getStartListener(a),
                    NewsTraverseActivity.getDisplayOptions(a),
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Pass these values as listenerType to pick the callbacks' behaviour.
         */
        const val START_LISTENER = 0
        const val FAILURE_LISTENER = 1
    }
}
