/*
 * One click listener serves several buttons of a TimePickerDialog. The actionId fixed at
 * construction picks the action: 0 to 3 call the dialog's static methods l, i, j and k, 4 calls O
 * and then cancels the dialog, and any other value calls m.
 */
package app.timepicker;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimePickerClickHandler implements View.OnClickListener {
    public final int actionId;
    public final TimePickerDialog timePickerDialog;

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                TimePickerDialog.l(this.timePickerDialog);
                return;
            case 1:
                TimePickerDialog.i(this.timePickerDialog);
                return;
            case 2:
                TimePickerDialog.j(this.timePickerDialog);
                return;
            case 3:
                TimePickerDialog.k(this.timePickerDialog);
                return;
            case 4:
                TimePickerDialog timePickerDialog = this.timePickerDialog;
                int ignored = TimePickerDialog.j0;
                timePickerDialog.O();
                // getDialog is checked for null so the cancel is skipped when no dialog window
                // exists.
                if (timePickerDialog.getDialog() != null) {
                    timePickerDialog.getDialog().cancel();
                    return;
                }
                return;
            default:
                TimePickerDialog.m(this.timePickerDialog);
                return;
        }
    }

    public TimePickerClickHandler(TimePickerDialog timePickerDialog, int i) {
        this.actionId = i;
        this.timePickerDialog = timePickerDialog;
    }
}
