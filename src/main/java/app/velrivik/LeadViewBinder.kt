package app.velrivik

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Action
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.velrivik.data.LeadSubmitData
import leadresult.LeadSubmitResult
import logging.Logger
import app.util.AppHelper

/** Binds one int value to views, lead items and download status logs; [kind] selects the use. */
class LeadViewBinder(
    private val clientId: Int,
    private val kind: Int
) : Function<Any, Any>, Action<View>, Consumer<Any> {

    /**
     * The display name joins first and last name with a space; null parts appear as text, for
     * example "Ann null".
     */
    override fun apply(data: Any): Any {
        val entity = data as LeadEntity
        // A missing photo URL becomes an empty string; clientId is sent as its decimal text.
        val lead = LeadSubmitData(
            entity.photoURL ?: "",
            "${entity.fn} ${entity.ln}",
            clientId.toString()
        )
        return LeadSubmitResult(lead)
    }

    /**
     * Only kind 6 logs a true status; every other kind logs false.
     */
    override fun accept(value: Any) {
        when (kind) {
            6 -> Logger.log("downloading ${AppHelper.getDataTypeName(clientId)} data status = true")
            else -> Logger.log("downloading ${AppHelper.getDataTypeName(clientId)} data status = false")
        }
    }

    /**
     * Here clientId is used as a colour: odd kinds and the fallback tint an image, kinds 2 and 4
     * colour text.
     */
    override fun apply(view: View, index: Int) {
        when (kind) {
            1 -> AppHelper.tintImageDrawable(view as ImageView, clientId)
            2 -> (view as TextView).setTextColor(clientId)
            3 -> AppHelper.tintImageDrawable(view as ImageView, clientId)
            4 -> (view as TextView).setTextColor(clientId)
            else -> AppHelper.tintImageDrawable(view as ImageView, clientId)
        }
    }
}
