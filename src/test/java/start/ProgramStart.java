package start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

/**
 * The program's start (README, "Starting the program"), not a test: Robolectric creates EventScribeApplication from
 * the manifest, then {@link AndroidHost} launches the launcher intent and follows the app, printing each screen's class
 * and texts, until the app waits for the user. The event services' stand-in runs meanwhile. Kept out of `mvn test`;
 * run it with `mvn -B -o test -Pstart` (as root, under `flock /tmp/eventserver.lock` where tests share the machine).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("ProgramStart prints the screens to stdout in one block when the run ends (the app's own"
                + " logs come meanwhile)");
        ByteArrayOutputStream screens = new ByteArrayOutputStream();
        try {
            new AndroidHost(new PrintStream(screens, true, "UTF-8")).run(5000, 120000);
        } finally {
            System.out.println(">>> screens\n" + screens.toString("UTF-8") + "<<< screens");
        }
    }
}
