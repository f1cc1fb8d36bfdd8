/*
 * Connects the activity's fields to views in a given layout and forwards the views' touch, click
 * and check events to the activity's handler methods. The constructor looks up every required
 * view, stores it on the activity, and keeps each view that has a listener in its own field.
 * unbind later uses those fields to detach the listeners and null out everything that was bound. A
 * binding can be unbound only once; a second unbind throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.todos;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.eventsatfmi.R;

public class TodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private TodoDetailActivity target;

  /**
   * This view and the others below are kept only so unbind can detach their listeners.
   */
  private View dueTimeView;

  private View dueDateView;

  private View deleteView;

  private View ownerView;

  private View lowPriorityView;

  private View mediumPriorityView;

  private View highPriorityView;

  private View updateView;

  private View cancelView;

  /**
   * Touch listeners here forward events without calling performClick, which is why the
   * accessibility lint warning is suppressed.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TodoDetailActivity_ViewBinding(final TodoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's helper throws IllegalStateException if the id is missing or the view has the
    // wrong type. The quoted text names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.todoIconsHolder = Utils.findRequiredViewAsType(source, R.id.todo_icons_holder, "field 'todoIconsHolder'", RelativeLayout.class);
    target.detailsHolder = Utils.findRequiredViewAsType(source, R.id.todo_details_holder, "field 'detailsHolder'", RelativeLayout.class);
    target.timeDetailsHolder = Utils.findRequiredViewAsType(source, R.id.time_details_holder, "field 'timeDetailsHolder'", RelativeLayout.class);
    target.todoDetailsIcon = Utils.findRequiredViewAsType(source, R.id.todo_details_iv, "field 'todoDetailsIcon'", ImageView.class);
    target.todoDetails = Utils.findRequiredViewAsType(source, R.id.todo_details_txt, "field 'todoDetails'", TextView.class);
    target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
    target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
    // The view is looked up once and then used three ways: cast into the field, kept for unbind,
    // and given a touch listener.
    view = Utils.findRequiredView(source, R.id.due_time_et, "field 'dueTime' and method 'timeStartClicked'");
    target.dueTime = Utils.castView(view, R.id.due_time_et, "field 'dueTime'", EditText.class);
    dueTimeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value is passed straight back, so returning false leaves the touch
        // for the EditText.
        return target.timeStartClicked(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.due_date_et, "field 'dueDate' and method 'dateClicked'");
    target.dueDate = Utils.castView(view, R.id.due_date_et, "field 'dueDate'", EditText.class);
    dueDateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.dateClicked(event);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.todo_notes_et, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // reset has run. A quick double tap therefore opens only one delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClicked();
      }
    });
    target.todoTitle = Utils.findRequiredViewAsType(source, R.id.todo_title_et, "field 'todoTitle'", EditText.class);
    target.ownerSpinner = Utils.findRequiredViewAsType(source, R.id.owner_spinner, "field 'ownerSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.owner_et, "field 'owner' and method 'ownerClicked'");
    target.owner = Utils.castView(view, R.id.owner_et, "field 'owner'", EditText.class);
    ownerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.ownerClicked(event);
      }
    });
    target.priorityGroup = Utils.findRequiredViewAsType(source, R.id.priority_group, "field 'priorityGroup'", RadioGroup.class);
    // The priority buttons have no activity field and get only a listener. All three call the same
    // handler, which tells them apart by the button's id.
    view = Utils.findRequiredView(source, R.id.low_priority, "method 'priorityChanged'");
    lowPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_priority, "method 'priorityChanged'");
    mediumPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_priority, "method 'priorityChanged'");
    highPriorityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.priorityChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    // Also debounced, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    // The target is copied to a local and the field is nulled first, so any later unbind call
    // fails the null check.
    TodoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field that was bound to a view, so the activity no longer holds any
    // view from this layout.
    target.header = null;
    target.todoIconsHolder = null;
    target.detailsHolder = null;
    target.timeDetailsHolder = null;
    target.todoDetailsIcon = null;
    target.todoDetails = null;
    target.timeDetailsIcon = null;
    target.timeDetailsText = null;
    target.dueTime = null;
    target.dueDate = null;
    target.title = null;
    target.notes = null;
    target.delete = null;
    target.todoTitle = null;
    target.ownerSpinner = null;
    target.owner = null;
    target.priorityGroup = null;

    // Each anonymous listener captures the target activity. Detaching the listeners stops these
    // views from calling it after unbind.
    dueTimeView.setOnTouchListener(null);
    dueTimeView = null;
    dueDateView.setOnTouchListener(null);
    dueDateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ownerView.setOnTouchListener(null);
    ownerView = null;
    ((CompoundButton) lowPriorityView).setOnCheckedChangeListener(null);
    lowPriorityView = null;
    ((CompoundButton) mediumPriorityView).setOnCheckedChangeListener(null);
    mediumPriorityView = null;
    ((CompoundButton) highPriorityView).setOnCheckedChangeListener(null);
    highPriorityView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
