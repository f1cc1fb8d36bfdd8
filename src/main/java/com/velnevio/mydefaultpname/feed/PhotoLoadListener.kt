package com.velnevio.mydefaultpname.feed

import com.nostra13.universalimageloader.core.assist.FailReason
import android.graphics.Bitmap
import android.view.View
import image.display.ImageListener

/**
 * Every callback is a no-op. It exists only because displayImage takes a listener.
 */
class PhotoLoadListener internal constructor() : ImageListener {
    override fun onLoadingStarted(imageUri: String, view: View) {}
    override fun onLoadingFailed(uri: String, view: View, failReason: FailReason) {}
    override fun onLoadingComplete(imageUri: String, v: View, loadedImage: Bitmap) {}
    override fun onLoadingCancelled(imageUri: String, view: View) {}
}
