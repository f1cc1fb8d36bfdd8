/*
 * Receives a chosen time as separate hour, minute and second values.
 */
package app.timepicker;

public interface TimeSetCallback {
    void onTimeSet(int hour, int minute, int second);
}
