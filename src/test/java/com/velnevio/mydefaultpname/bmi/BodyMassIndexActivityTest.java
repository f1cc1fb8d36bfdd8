package com.velnevio.mydefaultpname.bmi;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BodyMassIndexActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
        host.AppState.openEvent("100");
    }

    /** Standard units: 150 lb at 65 in is a BMI of 25 (703 * w / h^2), shown with the table button. */
    @Test
    public void calculatesInStandardUnits() {
        BodyMassIndexActivity activity = Robolectric.buildActivity(BodyMassIndexActivity.class).setup().get();

        activity.weight.setText("150");
        activity.height.setText("65");
        activity.calculateButton.performClick();

        assertEquals("25", activity.results.getText().toString());
        assertEquals(View.VISIBLE, activity.bodyMassTable.getVisibility());
        assertEquals(View.INVISIBLE, activity.calculateButton.getVisibility());
    }

    /** Invalid input clears the result and shows the error toast; editing an input hides an old result. */
    @Test
    public void invalidInputResetsAndEditingHidesResult() {
        BodyMassIndexActivity activity = Robolectric.buildActivity(BodyMassIndexActivity.class).setup().get();

        activity.weight.setText("1.2.3");
        activity.height.setText("65");
        activity.calculateButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.results.getText().toString());
        assertEquals(activity.getString(com.velnevio.eventsatfmi.R.string.invalid_bmi_numbers),
                ShadowToast.getTextOfLatestToast());

        activity.weight.setText("150");
        activity.calculateButton.performClick();
        assertEquals("25", activity.results.getText().toString());
        activity.height.setText("70");
        assertEquals("", activity.results.getText().toString());
        assertEquals(View.VISIBLE, activity.calculateButton.getVisibility());
    }
}
