/*
 * Binds the three calendar screen views into the activity's fields. The constructor looks each one
 * up by id in the given root view, and findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind nulls those fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class CalendarFavsSelectionActivity_ViewBinding implements Unbinder {
  private CalendarFavsSelectionActivity activity;

  public CalendarFavsSelectionActivity_ViewBinding(CalendarFavsSelectionActivity activity, View view) {
    this.activity = activity;
    activity.buttonHolder = Utils.findRequiredViewAsType(view, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    activity.calendarDescription = Utils.findRequiredViewAsType(view, R.id.calendar_desc, "field 'calendarDescription'", TextView.class);
    activity.calendarImage = Utils.findRequiredViewAsType(view, R.id.calendar_iv, "field 'calendarImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarFavsSelectionActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any repeated unbind hits the check above.
    activity = null;

    target.buttonHolder = null;
    target.calendarDescription = null;
    target.calendarImage = null;
  }
}
