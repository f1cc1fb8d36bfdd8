/*
 * Reads and writes lead and license rows through ORMLite DAOs taken from the DatabaseHelper on
 * each call; no DAO is kept in a field. Lead queries filter on event and client ids, then narrow
 * by account id, a null id column, or one sync flag being false. List queries replace a null or
 * empty result with a new empty ArrayList. Each field update sets one column and its paired sync
 * flag on the rows that match an account id, and the unsynced queries read those flags back.
 */
package lead

import app.session.DatabaseHelper
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LeadDataSource constructor(private val database: DatabaseHelper) {
    fun getLicense(
        eventId: String,
        clientId: String,
        accountId: String,
    ): VelriVikLicenseEntity {

        val dao = database.getDao(VelriVikLicenseEntity::class.java)
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("eventId", eventId).and().eq("clientId", clientId).and().eq("accountId", accountId)

        // queryForFirst yields null when no row matches all three ids, and the elvis turns that
        // into NoLeadLicenseException, so callers never receive null.
        return dao.queryForFirst(queryBuilder.prepare()) as VelriVikLicenseEntity? ?: throw NoLeadLicenseException()
    }

    fun findLeads(eventId: String, clientId: String): MutableList<LeadEntity> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId)

        val foundLeads = dao.query(queryBuilder.prepare())

        // A non-empty result is returned as the DAO's own list; only a null or empty result gets a
        // fresh ArrayList, so callers always get a non-null mutable list.
        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findLeadsWithoutId(eventId: String, clientId: String): MutableList<LeadEntity> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        // The added isNull check keeps only rows whose id column holds no value.
        val where = queryBuilder.where()
        where.eq("appEventID", eventId)
            .and()
            .eq("clientId", clientId)
            .and()
            .isNull("id")

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findLead(eventId: String, clientId: String, leadAccountId: String): LeadEntity? {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId)
            .and()
            .eq("clientId", clientId)
            .and()
            .eq("accountID", leadAccountId)

        // Unlike getLead, a missing match returns null instead of throwing.
        return dao.queryForFirst(queryBuilder.prepare())
    }

    /**
     * The isIntangible argument is written to isRatingSync, so passing false makes the lead show
     * up in findUnsyncedRatingLeads.
     */
    fun updateStars(leadAccountId: String, stars: Int, isIntangible: Boolean) {
        val builder = database.leadDao().updateBuilder()

        // Every row with this account id is updated; if none match, update() changes nothing and
        // raises no error.
        builder.where().eq("accountID", leadAccountId)
        builder.updateColumnValue("stars", stars)
        builder.updateColumnValue("isRatingSync", isIntangible)

        builder.update()
    }

    fun updateAnswers(answerJson: String, leadAccountId: String, isIntangible: Boolean) {
        // Wrapping the JSON in SelectArg sends it as a bound parameter, so quotes or other SQL
        // characters in the text cannot break the UPDATE statement.
        val answerValue = SelectArg(answerJson)

        val builder = database.leadDao().updateBuilder()

        builder.where().eq("accountID", leadAccountId)
        builder.updateColumnValue("answersJson", answerValue)
        // Storing false here queues the lead for findUnsyncedQuestionLeads.
        builder.updateColumnValue("isQuestionsSync", isIntangible)

        builder.update()
    }

    fun updateNotes(notes: String, leadAccountId: String, isIntangible: Boolean) {
        // Bound as a parameter for the same reason as answers; the flag feeds
        // findUnsyncedNotesLeads.
        val notesValue = SelectArg(notes)
        val builder = database.leadDao().updateBuilder()

        builder.where().eq("accountID", leadAccountId)
        builder.updateColumnValue("notes", notesValue)
        builder.updateColumnValue("isNotesSync", isIntangible)

        builder.update()
    }

    fun updateTags(tags: String, leadAccountId: String, isIntangible: Boolean) {
        // Tags are bound the same way; the flag feeds findUnsyncedTagLeads.
        val tagsValue = SelectArg(tags)
        val builder = database.leadDao().updateBuilder()

        builder.where().eq("accountID", leadAccountId)
        builder.updateColumnValue("tags", tagsValue)
        builder.updateColumnValue("isTagsSync", isIntangible)

        builder.update()
    }

    fun insertLicense(velriVikRawLicense: VelriVikLicenseEntity) {
        // create only inserts; unlike saveLead's createOrUpdate, it does not fall back to updating
        // an existing row.
        database.getDao(VelriVikLicenseEntity::class.java).create(velriVikRawLicense)
    }

    fun saveLeads(leadList: MutableList<LeadEntity>) {
        val leadDao = database.leadDao()
        // callBatchTasks runs DatabaseTask kind 1, which calls createOrUpdate for each lead, with
        // auto-commit off for the duration so the writes are committed together instead of one per
        // row.
        leadDao.callBatchTasks(
            DatabaseTask(1, leadList, leadDao),
        )
    }

    fun saveLead(lead: LeadEntity) {
        database.leadDao().createOrUpdate(lead)
    }

    fun saveLeadCompletable(lead: LeadEntity): Completable {
        // fromAction delays the write until subscription and reports any thrown exception through
        // onError.
        return Completable.fromAction { saveLead(lead) }
    }

    fun getLead(leadAccountId: String): LeadEntity {
        val leadDao = database.leadDao()
        val queryBuilder = leadDao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("accountID", leadAccountId)

        // Throws a plain Exception when no row has this account id; DatabaseTask kind 0 reaches
        // this method.
        return leadDao.queryForFirst(queryBuilder.prepare())
            ?: throw java.lang.Exception("unable to retrieve lead details from DB")
    }

    fun findUnsyncedLeads(eventId: String, clientId: String): List<LeadEntity?> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        // Rows whose isSync column is NULL are not matched, because SQL equality with NULL is
        // never true; only rows stored as false are returned.
        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId).and().eq("isSync", false)

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findUnsyncedNotesLeads(eventId: String, clientId: String): List<LeadEntity?> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId).and().eq("isNotesSync", false)

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findUnsyncedQuestionLeads(eventId: String, clientId: String): List<LeadEntity?> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId).and().eq("isQuestionsSync", false)

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findUnsyncedTagLeads(eventId: String, clientId: String): List<LeadEntity?> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId).and().eq("isTagsSync", false)

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun findUnsyncedRatingLeads(eventId: String, clientId: String): List<LeadEntity?> {
        val dao = database.leadDao()
        val queryBuilder = dao.queryBuilder()

        val where = queryBuilder.where()
        where.eq("appEventID", eventId).and().eq("clientId", clientId).and().eq("isRatingSync", false)

        val foundLeads = dao.query(queryBuilder.prepare())

        return if (foundLeads.isNullOrEmpty()) ArrayList() else foundLeads
    }

    fun deleteLicense(velriVikLicense: VelriVikLicenseEntity) {
        // ORMLite deletes by the entity's id field, so the passed object must carry the stored id.
        database.getDao(VelriVikLicenseEntity::class.java).delete(velriVikLicense)
    }

    /**
     * Rewrites the stored license row of the license's account; nothing is written when that
     * account has no row yet.
     */
    fun updateLicense(velriVikLicense: VelriVikLicenseEntity) {
        database.getDao(VelriVikLicenseEntity::class.java).update(velriVikLicense)
    }

    fun fetchLead(eventId: String, clientId: String, leadAccountId: String): Single<LeadEntity> {
        // Nothing runs until subscription; the map cast needs the callable to produce a
        // LeadEntity, and a null result or any other type ends the Single with an error.
        return Single.fromCallable(
            LeadQueryCallable(
                this,
                eventId,
                clientId,
                leadAccountId,
                1
            )
        ).map { it as LeadEntity }
    }

    fun fetchLicense(eventId: String, clientId: String, accountId: String): Single<VelriVikLicenseEntity> {
        // Same shape as fetchLead, but the final argument is 0 and the result is cast to
        // VelriVikLicenseEntity.
        return Single.fromCallable(
            LeadQueryCallable(
                this,
                eventId,
                clientId,
                accountId,
                0
            )
        ).map { it as VelriVikLicenseEntity }
    }
}
