/*
 * Uses one int, stored as clientId, either as a colour applied to a view or as a data type passed
 * to AppHelper.getDataTypeName for a download status log.
 */
package app.velrivik

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Action
import io.reactivex.rxjava3.functions.Consumer
import app.log.Logger
import app.util.AppHelper

/**
 * Binds one int value to views (a tint or text colour) and to download status logs; [kind] selects
 * the use.
 */
class LeadViewBinder(
    private val clientId: Int,
    private val kind: Int
) : Action<View>, Consumer<Any> {

    /**
     * The emitted value is ignored; only kind 6 logs status true.
     */
    override fun accept(value: Any) {
        when (kind) {
            6 -> Logger.logDebug("downloading ${AppHelper.getDataTypeName(clientId)} data status = true")
            else -> Logger.logDebug("downloading ${AppHelper.getDataTypeName(clientId)} data status = false")
        }
    }

    override fun apply(view: View, index: Int) {
        // Kinds 2 and 4 need a TextView, every other kind needs an ImageView, and the index is
        // unused.
        when (kind) {
            1 -> AppHelper.tintImageDrawable(view as ImageView, clientId)
            2 -> (view as TextView).setTextColor(clientId)
            3 -> AppHelper.tintImageDrawable(view as ImageView, clientId)
            4 -> (view as TextView).setTextColor(clientId)
            else -> AppHelper.tintImageDrawable(view as ImageView, clientId)
        }
    }
}
