/*
 * Binds MeetingActivity's views with ButterKnife. The constructor looks up each view by id in the
 * source view, assigns it to the activity's field and attaches touch or click listeners built
 * around the activity. unbind reverses this: it clears the fields and detaches the listeners. A
 * second call to unbind is refused.
 */
package com.velnevio.mydefaultpname.meeting;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class MeetingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private MeetingActivity target;

  /**
   * Each view that gets a listener is kept in its own field so unbind can detach it.
   */
  private View startTimeView;

  private View endTimeView;

  private View dateView;

  private View deleteView;

  private View updateView;

  private View cancelView;

  @SuppressLint("ClickableViewAccessibility")
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in ButterKnife's error if the id is missing or the view has
    // the wrong type.
    target.meetingDetailsIcon = Utils.findRequiredViewAsType(source, R.id.meeting_details_iv, "field 'meetingDetailsIcon'", ImageView.class);
    target.meetingDetailsText = Utils.findRequiredViewAsType(source, R.id.meeting_details_txt, "field 'meetingDetailsText'", TextView.class);
    target.locationDetailsIcon = Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'locationDetailsIcon'", ImageView.class);
    target.locationDetailsText = Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'locationDetailsText'", TextView.class);
    target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_details_et, "field 'startTime' and method 'timeStartClicked'");
    target.startTime = Utils.castView(view, R.id.start_details_et, "field 'startTime'", EditText.class);
    startTimeView = view;
    // PickerTouchListener gets index 0, 1 and 2 for the start, end and date fields, all tied to
    // the same activity.
    view.setOnTouchListener(new PickerTouchListener(target,0));
    view = Utils.findRequiredView(source, R.id.end_details_et, "field 'endTime' and method 'timeEndClicked'");
    target.endTime = Utils.castView(view, R.id.end_details_et, "field 'endTime'", EditText.class);
    endTimeView = view;
    view.setOnTouchListener(new PickerTouchListener(target,1));
    view = Utils.findRequiredView(source, R.id.date_details_et, "field 'date' and method 'dateClicked'");
    target.date = Utils.castView(view, R.id.date_details_et, "field 'date'", EditText.class);
    dateView = view;
    view.setOnTouchListener(new PickerTouchListener(target,2));
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_details_et, "field 'location'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.meeting_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The delete, update and cancel views each get a click listener wrapping the activity.
    view.setOnClickListener(new Contact(target));
    target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title_et, "field 'meetingTitle'", EditText.class);
    // Update and cancel have no activity field; only their views are stored, so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new SaveImageAction(target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
  }

  @Override
  public final void unbind() {
    MeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingDetailsIcon = null;
    target.meetingDetailsText = null;
    target.locationDetailsIcon = null;
    target.locationDetailsText = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.startTime = null;
    target.endTime = null;
    target.date = null;
    target.title = null;
    target.location = null;
    target.notes = null;
    target.delete = null;
    target.meetingTitle = null;

    // Listeners are removed through the stored views, so the views stop calling into the released
    // activity.
    startTimeView.setOnTouchListener(null);
    startTimeView = null;
    endTimeView.setOnTouchListener(null);
    endTimeView = null;
    dateView.setOnTouchListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
