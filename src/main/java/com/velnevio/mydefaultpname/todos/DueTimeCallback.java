package com.velnevio.mydefaultpname.todos;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.text.StringProvider;

final class DueTimeCallback implements TimePickerDialog.OnTimeSetListener, StringProvider {
    final BaseActivity activity;

    @Override
    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        TodoDetailActivity detailActivity = (TodoDetailActivity) this.activity;
        // The picked values go into startCalendar before hourOfDay is reduced below, so the
        // calendar keeps the 24-hour hour.
        detailActivity.startCalendar.set(11, hourOfDay);
        detailActivity.startCalendar.set(12, minute);
        detailActivity.startCalendar.set(13, second);
        String amPm;
        // AM or PM is decided from the 24-hour value, before that value is changed.
        if (hourOfDay < 12) {
            amPm = "AM";
        } else {
            amPm = "PM";
        }

        // Hours 0 and 12 show as 12 and the others wrap: 0:05 gives "12:05 AM", 12:00 gives "12:00
        // PM" and 13:30 gives "1:30 PM".
        if (hourOfDay != 0 && hourOfDay != 12) {
            hourOfDay %= 12;
        } else {
            hourOfDay = 12;
        }

        detailActivity.dueTime.setText(String.format("%d:%02d %s", Integer.valueOf(hourOfDay), Integer.valueOf(minute), amPm));
    }

    @Override
    public final String call(Object data) {
        String priority = ((TodoData)data).getImportance();
        // The hash switch only narrows the case, and equals confirms "0", "1" or "2". Any other
        // importance, including one that shares a hash, falls through to the low priority label. A
        // null importance throws here.
        switch(priority.hashCode()) {
            case 48:
                if (priority.equals("0")) {
                    return ((TodoSearchActivity)this.activity).getString(R.string.low_priority);
                }
                break;
            case 49:
                if (priority.equals("1")) {
                    return ((TodoSearchActivity)this.activity).getString(R.string.medium_priority);
                }
                break;
            case 50:
                if (priority.equals("2")) {
                    return ((TodoSearchActivity)this.activity).getString(R.string.high_priority);
                }
             }

             return ((TodoSearchActivity)this.activity).getString(R.string.low_priority);
    }

    public DueTimeCallback(BaseActivity activity){
        this.activity = activity;
    }
}
