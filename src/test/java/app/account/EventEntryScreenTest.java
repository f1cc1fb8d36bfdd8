package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import eventserver.Store;
import host.AndroidHost;

/** From the start: the login screens with the event's login labels, forgot password and skip registration. */
@RunWith(RobolectricTestRunner.class)
public class EventEntryScreenTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** "Forgot password" on the login screen shows the reset screen's labels; a registered e-mail is reset and the login screen comes back. */
    @Test
    public void forgotPasswordResetsARegisteredEmail() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(3000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        host.tap("Forgot password", 3000, 15000);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Email") && texts.contains("Reset password"));

        host.type("Email", "ada.lovelace@mail.example");
        host.tap("Reset password", 3000, 30000);
        assertEquals(DelegatedActivity.class, host.top().getClass());
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Password") && texts.contains("Forgot password"));
    }

    /**
     * An event that offers account creation opens on its entry screen; "Create account" leads to skip registration,
     * whose "Skip registration" makes an account on the stand-in and goes on into the event's onboarding.
     */
    @Test
    public void createAccountSkipsRegistrationIntoTheEvent() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(3000, 60000);
        host.tap("Riverside Tech Expo", 3000, 30000);
        assertTrue(host.texts().toString(), host.texts().contains("Welcome to Riverside Tech Expo"));
        host.tap("Create account", 3000, 15000);
        assertTrue(host.texts().toString(), host.texts().contains("Log in"));

        host.tap("Skip registration", 3000, 90000);
        List<Map<String, String>> accounts = Store.list("accounts");
        assertEquals(1, accounts.size());
        assertEquals("8002", accounts.get(0).get("events"));
        assertEquals(GdprActivity.class, host.top().getClass());
    }
}
