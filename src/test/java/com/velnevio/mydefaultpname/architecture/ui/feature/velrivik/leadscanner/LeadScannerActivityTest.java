package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/** The lead scanner is not opened on a device that holds no lead licence. */
@RunWith(RobolectricTestRunner.class)
public class LeadScannerActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** The home's lead scan tile, camera allowed, no licence stored: the "no licence" dialog, no scanner. */
    @Test
    public void scanWithoutLicenceOffersLicenceAndOpensNoScanner() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 87);
        host.allow(3000, 30000);

        assertTrue(host.texts().toString(), host.texts().contains("A device licence is needed to scan."));
        assertFalse(host.started().contains(LeadScannerActivity.class.getName()));
    }
}
