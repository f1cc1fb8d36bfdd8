/*
 * Handles clicks for several screens through one View.OnClickListener that picks its action from
 * the integer mode given at construction. The owner and payload are cast to the types that mode
 * expects, so a listener built with a mismatched pair throws ClassCastException on its first
 * click. Mode 0 emits the lead through the adapter's subject, mode 1 stamps the current date and
 * time into an EditText, modes 2 to 4 pass to static helpers, and any other mode opens the booth
 * display screen.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.badges.SocialLinksView
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import app.exhibitor.BoothDetailFragment
import app.log.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ActionClickListener(val mode: Int, val owner: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> (owner as LeadListAdapter).emitLead(payload as Lead)
            1 -> {
                // Appends a timestamp line to the lead's notes
                val editText = payload as EditText
                // This is read before setText replaces the text, so the old notes become the
                // prefix of the new value.
                val notesString = editText.text
                val currentTime = Calendar.getInstance().time
                val month: DateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
                val date: DateFormat = SimpleDateFormat("d", Locale.getDefault())
                val year: DateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                val time: DateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                // Passing false asks for the standard-time short name, so the zone label does not
                // switch to the daylight-saving name.
                val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                val day = date.format(currentTime)
                // The "d" pattern has no leading zero, so day 7 formats as "7" and parses to 7.
                val dayOfMonth = day.toInt()
                // The suffix comes from the last digit unless the day is 11 to 13: 22 gives 22 %
                // 10 = 2, so "nd"; 12 falls in 11..13, so "th"; 31 gives "st". A day outside 1..31
                // is logged and gets an empty suffix.
                val suffix = if (dayOfMonth in 1..31) {
                    if (dayOfMonth !in 11..13) {
                        when (dayOfMonth % 10) {
                            1 -> "st"
                            2 -> "nd"
                            3 -> "rd"
                            else -> "th"
                        }
                    } else {
                        "th"
                    }
                } else {
                    Logger.logDebug("illegal day of month: $dayOfMonth")
                    ""
                }
                val monthText = month.format(currentTime)
                val yearText = year.format(currentTime)
                val timeText = time.format(currentTime)
                // The stamp reads "<month> <day><suffix> <year> at <h:mm a> <zone>" and always
                // ends in a newline. Notes that are empty or only whitespace are replaced by the
                // stamp, and other notes keep their text with the stamp on a new line.
                editText.setText(
                    if (notesString.trim().isNotEmpty())
                        "$notesString\n$monthText $day$suffix $yearText at $timeText $timeZone\n"
                    else
                        "$monthText $day$suffix $yearText at $timeText $timeZone\n"
                )
                editText.invalidate()
                // This moves the cursor to the end, so typing continues after the new stamp.
                editText.setSelection(editText.text.length)
            }
            2 -> SocialLinksView.openLink(owner as SocialLinksView, payload as String)
            3 -> BoothDetailFragment.showStaff(owner as BoothDetailFragment, payload as BoothStaffItem, v)
            4 -> TaskDisplayActivity.submitAnswer(owner as TaskDisplayActivity, payload as Button)
            else -> {
                // Every mode outside 0 to 4 ends up here, so the owner must be a
                // TaskDisplayActivity and the payload a BoothData, sent under the "boothData" key.
                val context = owner as TaskDisplayActivity
                val intent = Intent(context, BoothDisplayActivity::class.java)
                intent.putExtra("boothData", payload as BoothData)
                context.startActivity(intent)
            }
        }
    }
}
