package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.SampleEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.Navigation;
import eventserver.EventServer;

/** J51: self check-in: the scanned presentation code is posted to the event's server, and its answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class CheckInScannerActivityTest {

    @Before
    public void startServer() throws Exception {
        EventServer.start();
    }

    @After
    public void stopServer() {
        EventServer.stop();
    }

    private static String scan(String code) throws Exception {
        SampleEvent event = new SampleEvent().config("{\"globalCheckInRule\":\"Presentation\",\"navFgColor\":\"#FFFFFF\",\"navBgColor\":\"#1F4E79\",\"eventJson\":"
                + "\"{\\\"feedSettings\\\":{},\\\"presentationSettings\\\":{}}\"}");
        event.account.setAccountAccessLevel("Standard");
        event.save();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.openCheckInScanner(from, "1001", "self");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CheckInScannerActivity a = Robolectric.buildActivity(CheckInScannerActivity.class, intent).setup().get();
        a.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "toast: " + ShadowToast.getTextOfLatestToast() : texts(d.getWindow().getDecorView());
    }

    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void scannedPresentationChecksTheAttendeeIn() throws Exception {
        String first = scan("https://www.conference-host.example/checkin?presentation=101");

        assertTrue(first, first.contains("Ada Lovelace is checked in to The year in review."));
    }

    @Test
    public void codeWithoutPresentationIsRefusedBeforeAnyPost() throws Exception {
        String shown = scan("https://www.conference-host.example/badge?id=1001");
        assertTrue(shown, shown.startsWith("toast: "));
        assertEquals(0, eventserver.Store.list("checkins").size());
    }
}
