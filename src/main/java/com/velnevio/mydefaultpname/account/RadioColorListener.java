package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

/**
* Sets the label's text color to the profile text color once a selection
* is made in the radio group.
*
*/
public final class RadioColorListener implements RadioGroup.OnCheckedChangeListener {

   private TextView textView;

   public RadioColorListener(TextView textView) {
       this.textView = textView;
   }

   /**
    * Any checked change, whichever button, resets the label to the profile text color; it never
    * changes it back.
    */
   @Override
   public final void onCheckedChanged(RadioGroup group, int id) {
       textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
   }
}
