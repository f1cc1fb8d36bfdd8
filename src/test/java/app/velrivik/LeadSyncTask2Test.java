package app.velrivik;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker;

import androidx.work.impl.model.WorkSpec;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadSyncTask2Test {

    @Before
    public void setUp() throws Exception {
        host.AppState.reset();
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().build());
        AppInfo app = new AppInfo();
        app.setEventID("100");
        app.setClientID("10");
        EventScribeApplication.setAppInfo(app);
        AccountDetails account = new AccountDetails();
        account.setAccountID("A1");
        account.setLeadJSON("{\"leadInfo\":{\"exhibitorId\":7,\"staffId\":8,\"primaryId\":\"p\",\"secondaryId\":\"s\"}}");
        EventScribeApplication.setAccountDetails(account);
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /**
     * A rating change queues one rating push, named after its worker, that waits for a network and
     * carries the event, account and exhibitor ids; a second change while it waits is not queued again.
     */
    @Test
    public void ratingSyncQueuedOnceWithNetworkConstraintAndIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        new LeadSyncTask2(LeadSyncWorker.LeadSyncWorkerType.RATING).run();
        new LeadSyncTask2(LeadSyncWorker.LeadSyncWorkerType.RATING).run();

        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(true, infos.get(0).getTags().contains(
                "com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker"));
        String id = infos.get(0).getId().toString();
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        assertEquals("100", spec.input.getString("eventId"));
        assertEquals("A1", spec.input.getString("accountId"));
        assertEquals(7, spec.input.getInt("exhibitorId", -1));
    }
}
