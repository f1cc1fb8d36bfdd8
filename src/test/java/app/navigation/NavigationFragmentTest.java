package app.navigation;

import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** From the start: the home screen's Menu opens the navigation drawer over the tiles, listing its items. */
    @Test
    public void homeMenuOpensTheDrawerWithItsItems() throws Exception {
        AndroidHost host = FromStart.home();
        host.tap("Menu", 3000, 30000);

        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Change event") && texts.contains("My schedule"));
    }
}
