/*
 * Describes one menu entry whose label, icon, lock state and click listener are all chosen by
 * switching on an integer type. Types 2 to 9 map onto MenuClickListener actions, while types 0, 1
 * and 10 return ActionClickListener instances with no label or icon. The companion helpers take
 * the item and run check-in, scan and search work using the presentation, conference, account and
 * activity state the item gets from MenuItemBase.
 */
package app.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import app.scanner.ActionTask
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity

class DravoRiaItem(type: Int) : MenuItemBase() {

    /**
     * Drives every when in this class; only 0 to 10 have explicit cases, and any other value,
     * negative included, takes the else branches, giving the time label, time icon and SET_TIME
     * action.
     */
    val type: Int

    init {
        this.type = type
    }

    /**
     * A null label pairs with a zero icon for types 0, 1 and 10, so those entries show neither
     * text nor image.
     */
    override fun getLabel(activity: Activity): String? {
        return when (type) {
            0 -> null
            1 -> null
            2 -> activity.getString(R.string.back)
            3 -> activity.resources?.getString(R.string.lead_engagement).toString()
            4 -> activity.resources?.getString(R.string.leads).toString()
            5 -> activity.resources?.getString(R.string.lead_notes).toString()
            6 -> activity.resources?.getString(R.string.lead_profile).toString()
            7 -> activity.resources?.getString(R.string.lead_questions).toString()
            8 -> activity.resources?.getString(R.string.scanner).toString()
            9 -> activity.resources?.getString(R.string.lead_tags).toString()
            10 -> null
            else -> activity.getString(R.string.time)
        }
    }

    /**
     * Types 2 to 9 map to action codes one lower, so type 5 gives LEAD_NOTES (4), and its click
     * posts a NotesEditEvent. SET_TIME has no branch in MenuClickListener, so the else type ends
     * up posting a DefaultEvent.
     */
    override fun createOnClickListener(): View.OnClickListener? {
        return when (type) {
            0 -> ActionClickListener(this, 8)
            1 -> ActionClickListener(this, 9)
            2 -> MenuClickListener(MenuClickListener.BACK)
            3 -> MenuClickListener(MenuClickListener.LEAD_SUMMARY)
            4 -> MenuClickListener(MenuClickListener.LEADS)
            5 -> MenuClickListener(MenuClickListener.LEAD_NOTES)
            6 -> MenuClickListener(MenuClickListener.LEAD_EDIT)
            7 -> MenuClickListener(MenuClickListener.LEAD_QUESTIONS)
            8 -> MenuClickListener(MenuClickListener.SCAN)
            9 -> MenuClickListener(MenuClickListener.LEAD_TAGS)
            10 -> ActionClickListener(this, 14)
            else -> MenuClickListener(MenuClickListener.SET_TIME)
        }
    }

    /**
     * Only the type 0 entry has its own rule: it stays locked until a presentation is present and
     * its data allows check-in. Every other type uses the base rule.
     */
    override fun isLocked(): Boolean {
        return when (type) {
            0 -> {
                // Copies the property into a local so that the null check smart-casts for the
                // canCheckIn call.
                val presentation = this.presentation
                presentation == null || !presentation.presentationData.canCheckIn()
            }
            else -> super.isLocked()
        }
    }

    override fun getIconResId(): Int {
        return when (type) {
            0 -> 0
            1 -> 0
            2 -> R.drawable.menu2iconback
            3 -> R.drawable.my_summary_lead_engagement
            4 -> R.drawable.ic_leads
            5 -> R.drawable.ic_leads
            6 -> R.drawable.people_lead_profile
            7 -> R.drawable.request_info_lead_questions
            8 -> R.drawable.scavengerhunt_qr
            9 -> R.drawable.visited_lead_actions
            10 -> 0
            else -> R.drawable.menu2icontime
        }
    }

    companion object {

        /**
         * Starts an ActionTask with the presentation's harvester id and its check-in rule for the
         * conference config, or shows a toast when check-in is refused. The view's context must be
         * a BaseActivity or the cast throws.
         */
        @JvmStatic
        fun onCheckInClick(dravoRiaItem: DravoRiaItem, v: View) {
            if (dravoRiaItem.presentation.presentationData.canCheckIn()) {
                ActionTask(v.context as BaseActivity, dravoRiaItem.presentation.harvesterId,
                        dravoRiaItem.presentation.presentationData.getCheckInRule(dravoRiaItem.conference.config),
                        0).start()
            } else {
                AppHelper.showToast(dravoRiaItem.activity, "Attendee check in scan not allowed")
            }
        }

        /**
         * Starts an ActionTask under the account id with code 8, so it works even when no
         * presentation is set.
         */
        @JvmStatic
        fun onScanClick(dravoRiaItem: DravoRiaItem, v: View) {
            var checkInRule: String?
            if (dravoRiaItem.presentation != null && dravoRiaItem.presentation.presentationData != null) {
                checkInRule = dravoRiaItem.presentation.presentationData.getCheckInRule(dravoRiaItem.conference.config)
            } else {
                checkInRule = dravoRiaItem.conference.config.globalCheckInRule
            }

            ActionTask(v.context as BaseActivity, dravoRiaItem.account.accountID,
                    checkInRule,
                    8).start()
        }

        /**
         * Launches the feed search screen from the item's activity as a new task.
         */
        @JvmStatic
        fun onSearchClick(dravoRiaItem: DravoRiaItem) {
            val context = dravoRiaItem.activity
            context.startActivity(
                    Intent(context, FeedSearchActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            )
        }
    }
}
