/*
 * Forwards a click on a staff contact's action view to one of three static handlers on the staff
 * display activity, chosen by the action type given at construction.
 */
package app.exhibitor;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;

import app.contact.ContactInfo;

public final class StaffActionClickListener implements android.view.View.OnClickListener {

    public final int actionType;
    public final ContactInfo item;
    public final ExhibitorStaffDisplayActivity activity;

    public StaffActionClickListener(ContactInfo item, ExhibitorStaffDisplayActivity activity, int type) {
        actionType = type;
        this.item = item;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Type 0 runs the primary action, 1 the secondary one, and any other value the remaining
        // action.
        switch(actionType){
        case 0:
        	ExhibitorStaffDisplayActivity.onPrimaryActionClick(item, activity, v);
            break;

        case 1:
        	ExhibitorStaffDisplayActivity.onSecondaryActionClick(item, activity, v);
            break;

        default:
        	ExhibitorStaffDisplayActivity.onOtherActionClick(item, activity, v);
            break;
        }
    }
}
