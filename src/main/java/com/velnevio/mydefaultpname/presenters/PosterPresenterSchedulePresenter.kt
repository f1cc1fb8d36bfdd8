/*
 * Stores and looks up PosterPresenterScheduleData rows through an ORMLite Dao taken from the
 * inherited helper, with posterPresenterScheduleID as the id column. Writes go either row by row
 * through createOrUpdateAll or together through saveBatch. Reads filter by harvPID or harvSID and
 * sort by the order column ascending. deleteAllExcept removes every stored row whose id is not
 * among the given records.
 */
package com.velnevio.mydefaultpname.presenters

import android.content.Context
import lead.DatabaseTask
import com.velnevio.mydefaultpname.conference.Conference
import com.j256.ormlite.dao.Dao
import downloader.ConferenceTask
import java.sql.SQLException

class PosterPresenterSchedulePresenter(context: Context, conference: Conference) : ConferenceTask(context, conference) {


    /**
     * Cast from the helper's untyped Dao; every query and write in this class goes through this
     * one instance.
     */
    private val dao = helper.getDao(PosterPresenterScheduleData::class.java) as Dao<PosterPresenterScheduleData, Any>

    companion object {
        // A null list does nothing. Each element is cast to PosterPresenterScheduleData, so any
        // other type throws ClassCastException. createOrUpdate inserts rows whose id is new and
        // updates the others.
        fun createOrUpdateAll(list: Iterable<*>?,
                              presenter: PosterPresenterSchedulePresenter) {

            if (list != null) {
                for (pov in list) {
                    presenter.dao.createOrUpdate(pov as PosterPresenterScheduleData?)
                }
            }
        }
    }


    override fun getIdColumnName(): String {
        return "posterPresenterScheduleID"
    }

    override fun getDao(): Dao<PosterPresenterScheduleData, Any> {
        return dao
    }

    fun saveBatch(list: Iterable<*>?) {
        try {
            // ORMLite's callBatchTasks runs the DatabaseTask callable in batch mode on this Dao's
            // connection, so the rows are written together rather than committed one at a time.
            dao.callBatchTasks(DatabaseTask(7, list!!, this))
        } catch (e: Exception) {
        }
    }

    fun findByHarvPid(posterHarvesterPID: String): List<PosterPresenterScheduleData> {
        val dao = dao
        return try {
            val qb = dao.queryBuilder()
            qb.where().eq("harvPID", posterHarvesterPID)
            qb.orderBy("order", true)
            dao.query(qb.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
            // A failed query is printed and returned as an empty list, which looks the same to
            // callers as having no matches.
            ArrayList()
        }
    }


    fun findByHarvSid(posterHarvesterSID: String): PosterPresenterScheduleData? {
        val dao = dao

        return try {
            val qb = dao.queryBuilder()
            qb.where().eq("harvSID", posterHarvesterSID)
            qb.orderBy("order", true)
            // Returns the match with the lowest order value, or null when nothing matches or the
            // query fails.
            dao.queryForFirst(qb.prepare())
        } catch (e: SQLException) {
            e.printStackTrace()
            null
        }

    }


    fun deleteAllExcept(dataToKeep: ArrayList<PosterPresenterScheduleData>) {
        val dao = dao
        // Example: keeping records with ids 4 and 9 builds [4, 9], and the query below then
        // selects and deletes every other row, such as id 12.
        val answerIds = ArrayList<Any>()
        for (pden in dataToKeep) {
            answerIds.add(pden.id)
        }

        try {
            val qb = dao.queryBuilder()
            qb.where()
                    .notIn(getIdColumnName(), answerIds)

            val answerDataToDelete = dao.query(qb.prepare())

            dao.delete(answerDataToDelete)
        } catch (e: SQLException) {
        }

    }

}
