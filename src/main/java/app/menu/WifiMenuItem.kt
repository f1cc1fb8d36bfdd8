/*
 * Wi-Fi menu entry with a fixed icon and label. Its click goes through ActionClickListener code
 * 17, and onWifiClick opens the web link configured on the item's menu button.
 */
package app.menu

import android.app.Activity
import android.view.View
import app.navigation.Navigation
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener

class WifiMenuItem : MenuItemBase() {

    private val iconRes: Int

    init {
        iconRes = R.drawable.ic_wifi
    }

    override fun getLabel(context: Activity): String {
        return context.resources.getString(R.string.checkWifi)
    }

    override fun getIconResId(): Int {
        return iconRes
    }

    override fun createOnClickListener(): View.OnClickListener? {
        return ActionClickListener(this, 17)
    }

    companion object {

        @JvmStatic
        fun onWifiClick(wifiMenuItem: WifiMenuItem, v: View) {
            // Relies on the inherited menu button and its web link being set.
            Navigation.openLink(v.context, wifiMenuItem.menuButton.webLink)
        }
    }
}
