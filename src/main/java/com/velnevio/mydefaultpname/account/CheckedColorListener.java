/*
 * Switches a label's text color to the profile text color when a compound button changes state.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

public final class CheckedColorListener implements CompoundButton.OnCheckedChangeListener {

   private TextView textView;

   public CheckedColorListener(TextView textView) {
       this.textView = textView;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       // Runs for both checking and unchecking, since isChecked is ignored; the color is never
       // reset.
       textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
   }
}
