package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.offlineLeadEvent;
import static com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.menu.MenuClickListener;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J29: the lead scanner is not opened on a device that holds no lead licence. */
@RunWith(RobolectricTestRunner.class)
public class LeadScannerActivityTest {

    /** SCAN on the home screen, camera allowed, no licence stored: the "no licence" dialog, no scanner. */
    @Test
    public void scanWithoutLicenceOffersLicenceAndOpensNoScanner() throws Exception {
        offlineLeadEvent("{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BrickWallActivity home = Robolectric.buildActivity(BrickWallActivity.class, new Intent()).setup().get();
        settle(500);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // whatever the home screen started on its own is not the scan's doing
        }

        new MenuClickListener(MenuClickListener.SCAN).onClick(new View(home));
        settle(1500);

        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(refusal);
        assertEquals(home.getString(R.string.no_license_text),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
    }
}
