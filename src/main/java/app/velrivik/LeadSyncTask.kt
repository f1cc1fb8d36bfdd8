package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

/**
 * The per-lead step of the notes (kind 3), questions (kind 4) and tags (other kinds) sync: the
 * server's reply to one lead's upload is handed to the worker with the lead's account id and the
 * uploaded text.
 */
class LeadSyncTask : Function<Any, Any> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(worker: LeadSyncWorker, accountId: String, appId: String, kind: Int) {
        this.kind = kind
        this.third = worker
        this.first = accountId
        this.second = appId
    }

    /**
     * Each branch casts the stored slots to the types its constructor put there.
     */
    override fun apply(lead: Any): Any {
        return when (this.kind) {
            3 -> LeadNotesSyncWorker.updateNotesAndSync(this.third as LeadNotesSyncWorker, this.first as String, this.second as String, lead as ResponseBody)
            4 -> LeadQuestionsSyncWorker.updateQuestionsAndSync(
                this.third as LeadQuestionsSyncWorker,
                this.first as String,
                this.second as String,
                lead as ResponseBody
            )

            else -> LeadTagsSyncWorker.uploadTags(this.third as LeadTagsSyncWorker, this.first as String, this.second as String, lead as ResponseBody)
        }
    }
}
