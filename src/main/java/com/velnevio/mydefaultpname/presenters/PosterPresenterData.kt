/*
 * Stores a poster presenter's profile, contact links and bookmark state in an ORMLite table keyed
 * by harvesterId. toggleBookmark saves the row with PosterPresenterLoader, then queues a SyncData
 * record whose payload comes from syncPostData and calls Navigation.startSync. The Conference
 * looked up from appEventID supplies both the loader's session and the account credentials in the
 * payload, so appEventID must name a known conference before either step runs.
 */
package com.velnevio.mydefaultpname.presenters

import android.text.TextUtils
import app.util.AppHelper
import app.navigation.Navigation
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * PosterPresenters as parsed in the data harvester for posters.
 *
 */
@DatabaseTable
class PosterPresenterData : Serializable {

    /**
     * The harvester ID is the table's primary key and is reused as the sync record's dataId.
     */
    @DatabaseField(
        columnName = "harvesterId",
        id = true
    )
    var harvesterId: String? = null

    /**
     * Declared NOT NULL in the schema; it also selects the Conference used for saving and syncing.
     */
    @DatabaseField(
        columnName = "appEventID",
        canBeNull = false
    )
    var appEventID: String? = null

    @DatabaseField(columnName = "appClientID", canBeNull = false)
    var appClientID: String? = null

    @DatabaseField(columnName = "username") var username: String? = null

    /**
     * Both flags are stored as text, default to 0 in the column, and are read through
     * AppHelper.isTrueValue rather than compared directly.
     */
    @DatabaseField(columnName = "addedToContacts", defaultValue = "0") var addedToContacts : String? = null
    @DatabaseField(columnName = "bookmarked", defaultValue = "0")
    var bookmarked : String? = null
    @DatabaseField(columnName = "presenterFirstName") var fn: String? = null
    @DatabaseField(columnName = "presenterMiddleInitial") var mi: String? = null
    @DatabaseField(columnName = "presenterLastName") var ln: String = ""
    @DatabaseField(columnName = "presenterFullName") var fulln: String? = null
    @DatabaseField(columnName = "presenterFullName2") var fulln2: String? = null
    @DatabaseField(columnName = "presenterPhotoFileName") var photo: String? = null
    @DatabaseField(columnName = "presenterPhotoUrl") var photoUrl: String = ""
    @DatabaseField(columnName = "presenterPrefix") var pre: String? = null
    @DatabaseField(columnName = "presenterSuffix") var suff: String? = null
    @DatabaseField(columnName = "presenterPosition") var pos: String? = null
    @DatabaseField(columnName = "presenterOrganization") var org: String = ""
    @DatabaseField(columnName = "presenterBiography") var bio: String? = null
    @DatabaseField(columnName = "presenterCredentials") var cred: String? = null

    @DatabaseField(columnName = "city") var city: String = ""
    @DatabaseField(columnName = "state") var state: String = ""
    @DatabaseField(columnName = "country") var country: String = ""

    @DatabaseField(columnName = "socialEmail") var email: String? = null
    @DatabaseField(columnName = "twitterHandler") var twithand: String? = null
    @DatabaseField(columnName = "web") var web: String? = null
    @DatabaseField(columnName = "web2") var web2: String? = null
    @DatabaseField(columnName = "facebook") var fb: String? = null
    @DatabaseField(columnName = "twitter") var twitter: String? = null
    @DatabaseField(columnName = "linkedIn") var lin: String? = null
    @DatabaseField(columnName = "instagram") var inst: String? = null
    @DatabaseField(columnName = "pinterest") var pint: String? = null
    @DatabaseField(columnName = "cellSharePhone") var cellSharePhone: String? = null
    @DatabaseField(columnName = "cellPhone") var cellPhone: String? = null

    @DatabaseField(columnName = "youtube") var youtube: String? = null
    @DatabaseField(columnName = "pronouns") var pronouns: String? = null

    /**
     * Builds the sync record for this presenter, inserts it into the conference's sync table, then
     * starts a sync for that same record. The payload is captured at call time, including the
     * current bookmarked value.
     */
    fun createSyncable() {
        val db = SyncDataDao(EventScribeApplication.getInstance(), Conference.getConference(appEventID))

        val data = SyncData()
        data.dataId = harvesterId
        data.dataType = "PosterPresenterData"
        data.postData = syncPostData
        db.insertSyncData(data)

        Navigation.startSync(EventScribeApplication.getInstance(), data, null, null)
    }

    val cityState: String
        get() {
            return AppHelper.joinNonEmpty(city, state)
        }

    val syncPostData: String
        get() {
            // Builds six @@@-separated pieces: the event ID, account ID and account key from the
            // conference account, then harvesterId, the current time in whole seconds, and the
            // bookmark flag. For example, a bookmarked presenter H1 yields
            // E@@@A@@@K@@@H1@@@<seconds>@@@1.
            val session = Conference.getConference(appEventID)

            val pieces: MutableList<String?> = ArrayList()
            pieces.add(session.account.appEventID)
            pieces.add(session.account.accountID)
            pieces.add(session.account.accountKey)
            pieces.add(harvesterId)
            pieces.add((System.currentTimeMillis() / 1000).toString() + "")
            pieces.add(bookmarked)

            return TextUtils.join("@@@", pieces)
        }

    fun toggleBookmark(bookmarked: Boolean) {
        val session = Conference.getConference(appEventID)
        // Set before saving and before createSyncable, because syncPostData reads this field when
        // the sync record is built.
        this.bookmarked = if (bookmarked) "1" else "0"
        val presenterLoader = PosterPresenterLoader(
            EventScribeApplication.getInstance(),
            session
        )
        presenterLoader.save(this)
        this.createSyncable()
    }

    fun hasBeenAddedToContacts(): Boolean {
        return AppHelper.isTrueValue(addedToContacts)
    }

    fun isBookmarked(): Boolean {
        return AppHelper.isTrueValue(bookmarked)
    }
}
