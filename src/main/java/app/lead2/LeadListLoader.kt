/*
 * Supplies the lead list by querying the lead store for one event: the store and event id are read
 * once from the builder, and each getItems call clears and reuses a single query.
 */
package app.lead2

import dao.LeadDao
import app.session.SessionState
import y4.ItemsProvider

class LeadListLoader(builder: LicenseRequester) : ItemsProvider {
    private val leadDao: LeadDao?
    private val eventId: String?
    private val query: SessionState

    init {
        query = SessionState()
        leadDao = builder.getLeadDao()
        eventId = builder.getEventId()
    }


    override fun getItems() : List<*>{
        // Build the query
        query.reset()

        query.putLabel("appEventID", eventId)

        // Send back the results
        return leadDao!!.query(query)
    }
}
