/*
 * Copies a spinner choice into the detail activity as the selected owner and shows that member's
 * first and last name in the owner field.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.team_members.TeamMember;

final class OwnerSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final TodoDetailActivity activity;

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 is skipped, which leaves the previous owner and its text unchanged. Other
        // positions index teamMembers directly, so that list must line up with the spinner's
        // items.
        if(position != 0) {
            activity.selectedOwner = (TeamMember)activity.teamMembers.get(position);
            activity.owner.setText(activity.selectedOwner.getFirstName() + " " + activity.selectedOwner.getLastName());
        }

    }

    OwnerSelectedListener(TodoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {

    }
}
