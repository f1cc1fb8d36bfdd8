package garririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandlers;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.DatabaseHelper;
import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class GarriRixRequestTest {

    private static final String SERVER = "https://www.conference-host.example";

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** A slide note sent through the slide-notes sync sender comes back in the account's notes download. */
    @Test
    public void pushedSlideNoteComesBackInTheNotesDownload() throws Exception {
        SyncData sync = new SyncData();
        sync.setDataType(SyncData.SLIDE_DATA_TYPE);
        // the fields in DrawingHost.saveNotesData's order: account key, event, presentation, slide, text, version,
        // bookmark, account id, first and last name, e-mail, client, notesU, presenter
        sync.setPostData(String.join("@@@", "key-1001", "8001", "101", "2", "Check the dosage table", "1", "1",
                "1001", "Ada", "Lovelace", "ada.lovelace@mail.example", "77", "u", "201"));
        assertTrue(SyncHandlers.getHandler(SyncData.SLIDE_DATA_TYPE).send(sync, SERVER));

        AccountDetails account = new AccountDetails();
        account.setAccountEventID("8001");
        account.setAccountID("1001");
        account.setAccountKey("key-1001");
        AppInfo app = new AppInfo();
        app.setServerUrl(SERVER);
        assertTrue(new GarriRixRequest(new Conference(account, null, app, null)).download());

        List<NotesData> notes = DatabaseHelper.getHelper(EventScribeApplication.getInstance()).getNotesDao()
                .queryForAll();
        assertEquals(1, notes.size());
        assertEquals("Check the dosage table", notes.get(0).getNotesText());
        assertEquals("2", notes.get(0).getNotesSlideNumber());
    }
}
