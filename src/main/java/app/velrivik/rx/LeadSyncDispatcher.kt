package app.velrivik.rx

import androidx.lifecycle.b0_2
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListAdapter
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListAdapter
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.h_2
import hd.s_2
import id.o_2
import kotlin.jvm.internal.Ref
import app.velrivik.LeadActionHandler
import app.velrivik.LeadComparator
import velrivik.LeadRepository
import app.velrivik.LeadSyncTask
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import java.util.Date
import java.util.Objects

// Shared holder for several small callbacks; kind selects which body runs.
class LeadSyncDispatcher(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val arg: Any) : s_2<Any?, Any?>, o_2<Any?, Any?>, id.g_2<Any?>, b0_2<Any?>, OnSuccessListener<Any?>, g6.a_2, m7.a_2<Any?>, Continuation<Any?, Any?> {
    /**
     * This holder nests itself: kind 0 builds kind 1 for each item, and kinds 1 and other build
     * kinds 2 and 3 for the per-lead submit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(upstream: hd.m_2<Any?>): hd.m_2<Any?> =
        when (kind) {
            0 -> {
                val lead = owner as LeadEntity
                val worker = arg as LeadProfileSyncWorker
                // Profile updates run one at a time through concatMap. Any failure switches to the
                // profile fallback mapper.
                upstream.concatMap(LeadSyncDispatcher(1, lead, worker) as o_2<Any?, hd.m_2<Any?>>)
                    .onErrorResumeNext(LeadProfileSyncMapper(worker, 1))
            }
            1 -> {
                val worker = owner as LeadRatingSyncWorker
                val deviceGuid = arg as String
                // Ratings are submitted with at most three running at once, and errors are delayed
                // until all of them finish.
                upstream.flatMap(LeadSyncDispatcher(2, worker, deviceGuid) as o_2<Any?, hd.m_2<Any?>>, true, 3)
            }
            else -> {
                val worker = owner as LeadTagsSyncWorker
                val deviceGuid = arg as String
                upstream.flatMap(LeadSyncDispatcher(3, worker, deviceGuid) as o_2<Any?, hd.m_2<Any?>>, true, 3)
            }
        }

    override fun apply(t: Any?): Any? =
        when (kind) {
            0 -> {
                val queueItems = owner as List<*>
                val repository = arg as LeadRepository
                val queueItem = t as Map<*, *>
                // The queue item must hold a String under the key "0". If that entry is missing,
                // the !! throws NullPointerException.
                val accountId = queueItem["0"]!! as String
                // The queue list is filtered and then sorted against this account, producing a
                // single sorted list that is passed to the task.
                val sortedLeads: hd.z_2<*> = hd.m_2.fromIterable(queueItems)
                    .filter(LeadActionHandler(9))
                    .toSortedList(LeadComparator(1, repository, accountId))
                val task = LeadSyncTask(repository, accountId, queueItem)
                io.reactivex.rxjava3.internal.operators.single.f_2(sortedLeads, task, 0)
            }
            1 -> LeadProfileSyncWorker.updateProfileAndSync(owner as LeadEntity, arg as LeadProfileSyncWorker, t as Boolean)
            2 -> {
                val worker = owner as LeadRatingSyncWorker
                val deviceGuid = arg as String
                val lead = t as LeadEntity
                // Both lead.id and lead.stars must be non-null, and stars must parse as an
                // integer, or this throws before any request is made. For example, "4" becomes 4.
                val submitted = worker.remoteDataSource
                    .submitRating(
                        lead.id!!,
                        worker.eventId,
                        worker.exhibitorId,
                        worker.staffId,
                        Integer.parseInt(lead.stars!!),
                        deviceGuid,
                    )
                    .g()
                    .subscribeOn(od.f_2.b())
                    .retry(1L)
                    .doOnNext(LeadSyncStep(9))
                // The post-submit handling needs the same star count and the lead's accountID,
                // which must be non-null.
                submitted.compose(
                    RatingSyncTransformer(
                        worker,
                        lead.accountID!!,
                        Integer.parseInt(lead.stars!!),
                    )
                )
            }
            else -> {
                val worker: LeadSyncWorker = owner as LeadTagsSyncWorker
                val deviceGuid = arg as String
                val lead = t as LeadEntity
                // If a lead has no tags, an empty string is submitted in their place.
                val tags = lead.tags ?: ""
                val submitted = worker.remoteDataSource
                    .submitTags(
                        lead.id!!,
                        worker.eventId,
                        tags,
                        worker.exhibitorId,
                        worker.staffId,
                        deviceGuid,
                    )
                    .g()
                    .subscribeOn(od.f_2.b())
                    .retry(1L)
                    .doOnNext(LeadSyncStep(27))
                // Kind 2 selects the tags path in LeadSyncChain, whose fallback is onSyncError.
                submitted.compose(LeadSyncChain(worker, lead.accountID!!, tags, 2))
            }
        }

    /**
     * Here arg holds a "1" or other string, not a worker.
     */
    override fun call(tPresentationSessionsResponse: Any?): String? {
        val wasLivestream = arg as String
        val sessionInfo = tPresentationSessionsResponse as PresentationData
        val keys = SessionBrowseByDateWithFilterActivity.TYPE_FILTER_ROOT
        var start: String? = sessionInfo.sessionHeaderStart
        // Start falls back through three fields: sessionHeaderStart, then sessionStart, then
        // start.
        if (start == null || start.isEmpty()) {
            val secondaryStart: String? = sessionInfo.sessionStart
            // If sessionStart is null this throws NullPointerException, so start is never used as
            // the fallback for a null sessionStart.
            Objects.requireNonNull(secondaryStart)
            if (secondaryStart!!.isEmpty() && sessionInfo.sessionStart == null) {
                start = sessionInfo.start
            } else {
                start = sessionInfo.sessionStart
            }
        }
        var end: String? = sessionInfo.end
        // An empty or null end is replaced by sessionEnd, which may itself be null and then prints
        // as "null".
        if (end == null || end.isEmpty()) {
            end = sessionInfo.sessionEnd
        }
        // When the flag is "1" and both unix starts are equal, only the start is shown, with no
        // range.
        if (wasLivestream == "1" && sessionInfo.sessionStartUnix.equals(sessionInfo.startUNIX)) {
            return start
        }
        // Example: a start of "9:00" and an end of "10:00" give "9:00 - 10:00".
        return String.format("%s - %s", start, end)
    }

    override fun accept(t: Any?) {
        when (kind) {
            4 -> LeadListActivity.handleLead(owner as LeadListActivity, arg as LeadListAdapter, t as Lead)
            else -> {
                val service = owner as RetrieveEventInfoRxWorkService
                val info = arg as ConfigInfo
                RetrieveEventInfoRxWorkService.handleConfigInfo(service, info)
            }
        }
    }

    override fun c(t: Any?) {
        when (kind) {
            5 -> LeadProfileActivity.handleResource(owner as LeadProfileActivity, arg as Ref.FloatRef, t as Resource<*>)
            else -> {
                val activity = owner as UserListActivity
                val adapter = arg as UserListAdapter
                UserListActivity.handleResult(activity, adapter, t as Resource<*>)
            }
        }
    }

    /**
     * Both branches return null once the k7.l_2 call is done.
     */
    override fun execute(): Any? =
        when (kind) {
            10 -> {
                k7.l_2.g(owner as k7.l_2, arg as Iterable<*>)
                null
            }
            else -> {
                k7.l_2.c(owner as k7.l_2, arg as Map<*, *>)
                null
            }
        }

    override fun onSuccess(t: Any?) {
        FcmRegistrationService.sendTokenToServer(owner as FcmRegistrationService, arg as Conference, t as String)
    }

    override fun then(tTask: Task<Any?>): Any? {
        h_2.c(owner as h_2, arg as Date, tTask)
        // The task is returned unchanged, so the continuation passes its result straight through.
        return tTask
    }

}
