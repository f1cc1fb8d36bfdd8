package com.velnevio.mydefaultpname.feed

import android.util.Base64
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.posters.PosterData
import source.FeedSource
import app.session.SessionState
import app.util.AppHelper
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Charsets

/**
 * Fields carry different meanings per constructor, so each method works only with the constructor
 * it casts for.
 */
class FeedListProvider : FeedSource {
    // Holds AccountDetails or a FeedDataQuery, depending on the constructor used
    private val accountDetails: Any?

    // Holds PosterData or an AppUserRepository, depending on the constructor used
    private val posterData: Any?
    private val serverUrl: String?
    private val arsUrl: String?
    private val arsUrlFormat: String?

    constructor(
        accountDetails: AccountDetails,
        posterData: PosterData,
        serverUrl: String,
        arsUrl: String
    ) {
        this.accountDetails = accountDetails
        this.posterData = posterData
        this.serverUrl = serverUrl
        this.arsUrl = arsUrl
        this.arsUrlFormat = "%s/app/ars/index.asp?efp=%s&afp=%s"
    }

    constructor(
        feedDao: FeedDataQuery?,
        appUserRepository: AppUserRepository?,
        appEventId: String?,
        channel: String?,
        accountId: String?
    ) {
        this.accountDetails = feedDao
        this.posterData = appUserRepository
        this.serverUrl = appEventId
        this.arsUrl = channel
        this.arsUrlFormat = accountId
    }

    /**
     * The key is Base64 of "accountEventID|posterHarvesterPID|0|0". For example "E1|P9|0|0" is
     * encoded as UTF-8 bytes. Flag 0 is Base64.DEFAULT, which ends the output with a newline, so
     * trim strips it.
     */
    private fun buildAccountKey(): String {
        val combined = (accountDetails as AccountDetails).accountEventID + "|" +
            (posterData as PosterData).posterHarvesterPID + "|" +
            "0|0"
        return Base64.encodeToString(combined.toByteArray(Charsets.UTF_8), 0).trim { it <= ' ' }
    }

    /**
     * Only valid after the AccountDetails/PosterData constructor; the other constructor makes the
     * casts throw.
     */
    fun buildArsUrl(): String =
        if (AppHelper.hasText(arsUrl)) {
            // With an ARS base URL set, the "server/app/ars/index.asp?" prefix of the format is
            // swapped for it, so only the two query %s remain for the key and fingerprint.
            String.format(
                arsUrlFormat!!.replace("%s/app/ars/index.asp?", arsUrl!!),
                buildAccountKey(), AppHelper.encodeAccountCredentials(accountDetails as AccountDetails)
            )
        } else {
            String.format(
                arsUrlFormat!!,
                serverUrl, buildAccountKey(), AppHelper.encodeAccountCredentials(accountDetails as AccountDetails)
            )
        }

    /**
     * Only valid after the FeedDataQuery constructor. Here serverUrl holds the event ID and arsUrl the
     * channel. Results are ordered newest first by timeMills.
     */
    override fun get(): Any {
        val aQuery = SessionState().apply {
            putLabel("appEventID", serverUrl)
            // A blank channel adds no filter, so every channel of the event is returned.
            if (AppHelper.hasText(arsUrl)) {
                putLabel("channel", arsUrl)
            }
            addItem("timeMills desc")
        }
        @Suppress("UNCHECKED_CAST")
        val accountRecords = (accountDetails as FeedDataQuery).query(aQuery) as List<FeedData>

        val feedDataList: MutableList<FeedData> = ArrayList()
        for (curFeed in accountRecords) {
            // Only feeds written by this account, or ones whose comma-joined commentAccounts
            // contain it, are kept. In this constructor arsUrlFormat holds the account ID. The
            // contains check is a substring match on the raw string.
            if (curFeed.commentAccounts.contains(arsUrlFormat!!) || curFeed.accountId == arsUrlFormat) {
                feedDataList.add(curFeed)
            }
        }

        val curQuery = SessionState()
        for (j in feedDataList.indices) {
            val curFeed = feedDataList[j]
            // The query is reused across feeds and must be cleared, or earlier account IDs would
            // stay in it.
            curQuery.reset()
            // commentAccounts is comma separated; commentIds keeps the same order as the split.
            val localSplit = ",".toPattern().split(curFeed.commentAccounts).asList()
            curFeed.commentIds = localSplit
            curQuery.putList("accountID", localSplit)
            @Suppress("UNCHECKED_CAST")
            val appUsers = (posterData as AppUserRepository).query(curQuery) as List<AppUser>

            // Users are keyed by accountID, and a duplicate ID keeps the last one found.
            val appUsersMap: MutableMap<String, AppUser> = HashMap(appUsers.size)
            for (i in appUsers.indices) {
                appUsersMap[appUsers[i].accountID] = appUsers[i]
            }
            curFeed.appUsersMap = appUsersMap
            // Comment texts are joined with "@@@" and split back here, one entry per comment.
            curFeed.comments = "@@@".toPattern().split(curFeed.commentText)
        }
        return feedDataList
    }
}
