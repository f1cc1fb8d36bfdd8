/*
 * Copies a spinner choice from LeadEditActivity's lists into the matching text field. The mode
 * picks which spinner this is: 0 is the country spinner, 1 the pronoun prefix spinner, and any
 * other value the state spinner.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.view.View
import android.widget.AdapterView

internal class LeadEditSpinnerListener(
    private val activity: LeadEditActivity,
    val mode : Int
) : AdapterView.OnItemSelectedListener {

    private companion object {
        const val COUNTRY_MODE = 0
        const val PREFIX_MODE = 1
    }

    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            COUNTRY_MODE -> {
                // Position 0 is skipped, so the field keeps its text; the cast throws if the entry
                // isn't a String.
                if (position != 0) {
                    val country = activity.countryList[position] as String
                    activity.country_et.setText(country)
                    // Picking a country also asks the activity to load that country's states.
                    activity.loadStates(country)
                }
            }
            PREFIX_MODE -> {
                if (position != 0) {
                    activity.pronouns_et.text.clear()
                    activity.pronouns_et.setText(activity.pronounsList.get(position))
                } else {
                    activity.pronouns_et.setText("")
                }
                val other = 4
                // Only position 4 shows the self-describe field; every other position, 0 included,
                // hides it.
                if (position == other) {
                    activity.pronounsSelfDescribe.visibility = View.VISIBLE
                } else {
                    activity.pronounsSelfDescribe.visibility = View.GONE
                }
            }
            else -> {
                if (position != 0) {
                    val state = activity.stateList[position] as String
                    activity.state_et.setText(state)
                }
            }
        }
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
