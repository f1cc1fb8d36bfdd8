/*
 * Pairs a Lead with its Question list and the event, exhibitor and staff id strings in one value.
 */
package app.velrivik.data

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

data class LeadProfileData(
    val lead: Lead,
    val questions: List<Question>,
    val eventId: String,
    val exhibitorId: String,
    val staffId: String
)
