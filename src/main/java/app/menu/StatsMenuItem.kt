/*
 * Stats menu entry with a fixed label and icon. Its click goes through ActionClickListener code 15
 * to openStatsPage, which either hands selection to the menu controller or opens a web page. That
 * page's query holds a Base64 encoding of the account's event id, primary id and secondary id,
 * joined by pipe characters.
 */
package app.menu

import android.app.Activity
import android.util.Base64
import android.view.View
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener

class StatsMenuItem : MenuItemBase() {

    /**
     * Base address; the encoded account value is appended after its trailing query parameter.
     */
    private val url: String

    init {
        url = "https://www.lead-portal.example/app/velriVik/endpoints/stats.asp?lfp="
    }

    override fun getLabel(activity: Activity): String? {
        return activity.resources?.getString(R.string.stats).toString()
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_stats
    }

    override fun createOnClickListener(): View.OnClickListener {
        return ActionClickListener(this, 15)
    }

    companion object {

        @JvmStatic
        fun openStatsPage(statsMenuItem: StatsMenuItem, v: View) {
            val menuController = statsMenuItem.menuController
            // When a menu controller is attached, selection is delegated with the fixed id "121"
            // and no web page is opened here.
            if (menuController != null) {
                menuController.onMenuItemSelected("121")
            } else {
                val base64Here = Base64.encodeToString(
                        "${statsMenuItem.account.accountEventID}|${statsMenuItem.account.leadJsonObject.leadInfo.primaryId}|${statsMenuItem.account.leadJsonObject.leadInfo.secondaryId}".toByteArray(),
                        Base64.DEFAULT)
                // Base64.DEFAULT ends its output with a newline, so trim() removes it before the
                // value goes into the URL.
                val url = statsMenuItem.url + base64Here.trim()
                v.context.startActivity(WebviewActivity.createIntent(v.context, url, true, false))
            }
        }
    }
}
