/*
 * Switches a label to the profile text color once the watched text becomes non-empty.
 */
package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

public final class TextColorWatcher implements TextWatcher {
   private TextView textView;

   public TextColorWatcher(TextView textView) {
       this.textView = textView;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
       // Null or empty text leaves the color as it is, and clearing the text later does not
       // restore the old color.
       if (s != null && s.length() > 0) {
           textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
       }
   }

   @Override
   public final void afterTextChanged(Editable s) {

   }
}
