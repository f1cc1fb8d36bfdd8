package lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.session.DatabaseHelper;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadDataSourceTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
        source = new LeadDataSource(DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()));
    }

    private LeadDataSource source;

    private static LeadEntity lead(String accountId, String eventId) {
        LeadEntity lead = new LeadEntity();
        lead.setAccountID(accountId);
        lead.setEventId(eventId);
        lead.setClientId("10");
        lead.setFn("Ada");
        return lead;
    }

    /**
     * Scanned leads are kept per event; rating one marks it for the rating push, and finding a
     * lead of another event gives nothing.
     */
    @Test
    public void leadsKeptPerEventAndRatingQueuedForPush() {
        List<LeadEntity> leads = new ArrayList<>();
        leads.add(lead("L1", "100"));
        leads.add(lead("L2", "100"));
        leads.add(lead("L3", "200"));
        source.saveLeads(leads);

        assertEquals(2, source.findLeads("100", "10").size());
        assertEquals(0, source.findUnsyncedRatingLeads("100", "10").size());
        assertNull(source.findLead("200", "10", "L1"));

        source.updateStars("L2", 4, false);

        List<LeadEntity> unsynced = source.findUnsyncedRatingLeads("100", "10");
        assertEquals(1, unsynced.size());
        assertEquals("L2", unsynced.get(0).getAccountID());
        assertEquals("4", unsynced.get(0).getStars());
    }

    /** A device without a stored licence is refused; a licence of another account does not count. */
    @Test
    public void noStoredLicenceIsRefused() {
        VelriVikLicenseEntity other = new VelriVikLicenseEntity();
        other.setEventId("100");
        other.setClientId("10");
        other.setAccountId("someone-else");
        other.setLicenseId(5);
        source.insertLicense(other);

        try {
            source.getLicense("100", "10", "A1");
            fail("a licence was found for an account that holds none");
        } catch (Exception refused) {
            assertTrue(refused instanceof NoLeadLicenseException);
        }
    }
}
