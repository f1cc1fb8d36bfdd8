/*
 * An RxJava Action that, when run, enqueues one WorkManager one-time job to sync a single category
 * of lead data. It reads the event, client and account ids and the lead's exhibitor and staff ids
 * from EventScribeApplication at run time, packs them as the job's input, and requires a connected
 * network. The type picks both the worker class and the unique work name. Each type has its own
 * name, so different categories queue independently, while repeat runs of the same category
 * collapse into one pending job.
 */
package app.velrivik

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.functions.Action
import app.log.Logger

class LeadSyncTask2(val type: LeadSyncWorker.LeadSyncWorkerType) : Action {

    override fun run() {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val leadInfo = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo
        val accountId = EventScribeApplication.getAccountDetails().accountID
        // The job's input data carries these values under the keys shown here.
        val data = Data.Builder()
            .putString("eventId", eventId)
            .putString("clientId", clientId)
            .putString("accountId", accountId)
            .putInt("exhibitorId", leadInfo.exhibitorId)
            .putInt("staffId", leadInfo.staffId)
            .build()
        // The job waits until a network connection is available before it starts.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        var worker: OneTimeWorkRequest.Builder
        // This is the default name, shared by SCANNED_LEAD and any type that the chain below does
        // not match.
        var workerName = "LeadScannedSyncWorker"
        // Each type maps to a worker class and a matching name; for example, RATING gives
        // LeadRatingSyncWorker under the name "LeadRatingSyncWorker".
        if (type == LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD) {
            worker = OneTimeWorkRequest.Builder(LeadScannedSyncWorker::class.java)
        } else if (type == LeadSyncWorker.LeadSyncWorkerType.RATING) {
            worker = OneTimeWorkRequest.Builder(LeadRatingSyncWorker::class.java)
            workerName = "LeadRatingSyncWorker"
        } else if (type == LeadSyncWorker.LeadSyncWorkerType.NOTES) {
            worker = OneTimeWorkRequest.Builder(LeadNotesSyncWorker::class.java)
            workerName = "LeadNotesSyncWorker"
        } else if (type == LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT) {
            worker = OneTimeWorkRequest.Builder(LeadProfileSyncWorker::class.java)
            workerName = "LeadProfileSyncWorker"
        } else if (type == LeadSyncWorker.LeadSyncWorkerType.TAGS) {
            worker = OneTimeWorkRequest.Builder(LeadTagsSyncWorker::class.java)
            workerName = "LeadTagsSyncWorker"
        } else if (type == LeadSyncWorker.LeadSyncWorkerType.QUESTIONS) {
            worker = OneTimeWorkRequest.Builder(LeadQuestionsSyncWorker::class.java)
            workerName = "LeadQuestionsSyncWorker"
        } else {
            // Types not listed fall back to the scanned-lead worker with the default name, so they
            // share one unique queue with SCANNED_LEAD.
            worker = OneTimeWorkRequest.Builder(LeadScannedSyncWorker::class.java)
        }

        val request = worker.setConstraints(constraints)
            .setInputData(data)
            .build()
        // With KEEP, if work with this name is already enqueued or running, the new request is
        // dropped. Its input data is therefore not applied until the earlier job finishes.
        WorkManager.getInstance(EventScribeApplication.getInstance())
            .enqueueUniqueWork(workerName, ExistingWorkPolicy.KEEP, request)

        // This is logged even when KEEP dropped the request.
        Logger.logInfo("Lead Sync enqueued for $workerName")
    }
}
