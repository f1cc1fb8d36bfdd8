/*
 * Turns a numeric action code into a click response. Some codes navigate directly (back, lead
 * list, settings, scanner task), while others only post an event to the default EventBus for a
 * subscriber elsewhere to handle. The action is fixed at construction, so one instance always does
 * the same thing.
 */
package app.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.model.ActionsEvent
import app.model.DefaultEvent
import app.model.EditLeadEvent
import app.model.EngagementEvent
import app.model.NotesEditEvent
import app.model.QuestionsEvent
import app.navigation.Navigation
import app.scanner.ActionTask
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity

class MenuClickListener(val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // NO_ACTION does nothing. SET_TIME and any code without its own branch post a
        // DefaultEvent.
        when (action) {
            NO_ACTION -> {}
            // Requires the view's context to be an Activity; any other context makes the cast
            // throw.
            BACK -> (view.context as Activity).onBackPressed()
            LEAD_SUMMARY -> EventBus.getDefault().post(EngagementEvent())
            LEADS -> when {
                // While a lead sync is running, a please-wait popup is shown instead of the lead
                // list, so the list is not opened mid-sync.
                AppHelper.isLeadSyncRunning(view.context) -> view.context.startActivity(
                        PopupActivity.createIntent(view.context, view.context.getString(R.string.please_wait),
                                view.context.getString(R.string.lead_pushing_alert_msg)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                else -> view.context.startActivity(Intent(view.context, LeadListActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
            }
            LEAD_NOTES -> EventBus.getDefault().post(NotesEditEvent())
            LEAD_EDIT -> EventBus.getDefault().post(EditLeadEvent())
            LEAD_QUESTIONS -> EventBus.getDefault().post(QuestionsEvent())
            // Unlike the scan helpers in DravoRiaItem, this passes no id or check-in rule, only
            // code 5.
            SCAN -> ActionTask(view.context as BaseActivity, 5).start()
            LEAD_TAGS -> EventBus.getDefault().post(ActionsEvent())
            LEAD_SETTINGS -> {
                // The same action opens a different screen depending on which container holds the
                // button. Icons in the tertiary menu row open LeadSettingsActivity directly, and
                // all other placements go through Navigation.openSettings. The parent must be a
                // View.
                when ((view.parent as View).id == R.id.tertiary_menu_icons) {
                    true -> view.context.startActivity(Intent(view.context, LeadSettingsActivity::class.java))
                    false -> Navigation.openSettings(view.context, 0)
                }

            }
            else -> EventBus.getDefault().post(DefaultEvent())
        }
    }

    /**
     * Values must match the codes handed in by menu items; DravoRiaItem maps its types onto these.
     */
    companion object {
        const val NO_ACTION = 0
        const val BACK = 1
        const val LEAD_SUMMARY = 2
        const val LEADS = 3
        const val LEAD_NOTES = 4
        const val LEAD_EDIT = 5
        const val LEAD_QUESTIONS = 6
        const val SCAN = 7
        const val LEAD_TAGS = 8
        const val LEAD_SETTINGS = 9
        const val SET_TIME = 10
    }
}
