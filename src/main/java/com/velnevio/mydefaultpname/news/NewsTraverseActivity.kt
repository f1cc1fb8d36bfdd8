package com.velnevio.mydefaultpname.news

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.dravoria.ActionBarFactory
import app.navigation.Navigation
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import image.display.ImageCacheHelper
import image.display.ImageConfig
import image.display.ImageConfigBuilder
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Activity for displaying news images that are traversed using the left and right arrows
 */
class NewsTraverseActivity : BaseActivity() {
    /**
     * The URL and caption lists are parallel; both index currentIndex.
     */
    private var news: NewsData? = null
    private lateinit var imageUrls: List<String>
    private lateinit var captions: List<String>
    private  var imageName: String? = null
    private var currentIndex = DEFAULT_INDEX
    private lateinit var startListener: NewsImageListener
    private lateinit var failureListener: NewsImageListener
    private lateinit var displayOptions: ImageConfig
    private lateinit var pageOptions: ImageConfig
    private var imageView: ImageView? = null
    private var progressBar: ProgressBar? = null

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(9, conference)
    }

    /**
     * Sets visibility of the right and left trasverse arrows based on what image is being shown
     * @param position - the image index being shown
     */
    private fun updateArrowVisibility(position: Int) {
        if (position >= 1) {
            findViewById<ImageView>(R.id.left_traverse)!!.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.left_traverse)!!.visibility = View.GONE
        }

        // With a single image, index 0 hides both arrows.
        if (position == imageUrls.size - 1) {
            findViewById<ImageView>(R.id.right_traverse)!!.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.right_traverse)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Displays an image in the UI and cancels anything else that's currently loading.
     * @param position - the image index to display
     */
    private fun showImage(position: Int) {
        // call helper method to update left and right arrows
        updateArrowVisibility(position)

        // release the photo view attacher left on the imageview by the previous image
        val t: PhotoViewAttacher? = if (imageView!!.tag != null) imageView!!.tag as PhotoViewAttacher else null
        // Releases the previous image's attacher before a new image is loaded into the same view.
        t?.cleanup()

        // cancel any display task running on the imageView
        analytics.cancelDisplay(imageView)

        // display image using the loader options
        analytics.displayImageWithOptionsAndListener(
            imageView!!,
            failureListener,
            pageOptions!!,
            news!!.imageUrl + imageUrls!![position],
        )

        // update action bar title based on the current image index
        setActionBarTitle(captions[position])
    }

    override fun onCreate(b: Bundle?) {
        // Must be read before super.onCreate, which may use the news data.
        news = intent.getSerializableExtra("newsData") as NewsData
        super.onCreate(b)

        // set up layout
        this.setContentView(R.layout.news_display)

        // get image name - used to pick the image shown first
        imageName = intent.getStringExtra("imageName")

        // get image urls and captions from news list
        imageUrls = ArrayList()
        captions = ArrayList()

        ImageCacheHelper.clearCache()

        // Entries are separated by "@@@"; trailing empty entries are dropped, so "a@@@b@@@" gives
        // [a, b].
        imageUrls = listOf(*news!!.icons.split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        captions = listOf(*news!!.captions.split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            .let { c -> c + List(maxOf(0, imageUrls.size - c.size)) { "" } }

        // defaults currentImageIndex to the image that was selected based on imageName
        if (b == null) {
            // If imageName matches no entry, currentIndex stays at DEFAULT_INDEX.
            for (x in imageUrls.indices) {
                if (imageUrls[x] == imageName) {
                    currentIndex = x
                    break
                }
            }
        } else {
            // grab the state change
            currentIndex = b.getInt("currentIndexState", 0)
        }

        // set action bar title
        menuHelper.setTitle(captions[currentIndex])

        ImageCacheHelper.clearCache()

        // use image loader helper to build display image options
        var options =
            ImageConfigBuilder().apply {
                setCacheOnDisk(true)
                setCacheInMemory(false)
                setScaleType(ImageScaleType.NONE)
            }.build()
        // The page images are cached on disk only, not in memory, and are shown unscaled.
        pageOptions = options

        options =
            ImageConfigBuilder().apply {
                setCacheOnDisk(true)
                resetCache()
            }.build()
        // Used for the start listener's retry after an out-of-memory failure.
        displayOptions = options

        // create the image listeners
        startListener = NewsImageListener(this, NewsImageListener.START_LISTENER)
        // The failure listener loads each page; on out-of-memory it retries once through the start
        // listener, which does not retry again.
        failureListener = NewsImageListener(this, NewsImageListener.FAILURE_LISTENER)

        // grab references to your UI elements
        imageView = findViewById<ImageView>(R.id.newsImage)
        progressBar = findViewById<ProgressBar>(R.id.progBar)

        // assign listeners to right and left navigation
        findViewById<ImageView>(R.id.left_traverse)!!.setOnClickListener(
            NavClickListener(
                this,
                0,
            ),
        )

        findViewById<ImageView>(R.id.right_traverse)!!.setOnClickListener(
            NavClickListener(
                this,
                1,
            ),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // set initial visibility of the right and left arrows
        updateArrowVisibility(currentIndex)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            val c = configInfo
            val imageUrl = imageUrls[currentIndex]
            Navigation.openShareable(
                this,
                NewsShareable(c, news!!, imageUrl),
            )

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)

        // grab the current image index to restore your view state
        currentIndex = state.getInt("currentIndexState", 0)
    }

    override fun onResume() {
        super.onResume()

        // load currently selected image
        showImage(currentIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save the current image index so when the activity is recreated
        // we can start in the same place it was saved from.
        outState.putInt("currentIndexState", currentIndex)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun showNextImage(activity: NewsTraverseActivity) {
            // Stops at the last index, so the index never runs past the list.
            if (activity.currentIndex < activity.imageUrls.size - 1) {
                activity.showImage(++activity.currentIndex)
            }
        }

        fun showPreviousImage(activity: NewsTraverseActivity) {
            // Stops at index 0, so the index never goes negative.
            if (activity.currentIndex > 0) {
                activity.showImage(--activity.currentIndex)
            }
        }

        fun displayImage(
            activity: NewsTraverseActivity,
            imageView: ImageView,
            uri: String,
            listener: NewsImageListener,
            options: ImageConfig,
        ) {
            activity.analytics
                .displayImageWithOptionsAndListener(imageView, listener, options, uri)
        }

        fun getStartListener(activity: NewsTraverseActivity): NewsImageListener = activity.startListener!!

        fun getDisplayOptions(activity: NewsTraverseActivity): ImageConfig = activity.displayOptions

        fun getImageView(activity: NewsTraverseActivity): ImageView? = activity.imageView

        fun getProgressBar(activity: NewsTraverseActivity): ProgressBar? = activity.progressBar
    }
}
