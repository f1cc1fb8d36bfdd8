package app.velrivik.rx

import app.velrivik.data.LeadProfileData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines a stored lead with the booth's lead questions into the lead profile screen's data,
 * together with the event id and the exhibitor and staff ids of the signed-in account's lead
 * licence JSON. The kind is the one the lead details use case passes (1); it selects nothing else.
 */
class LeadQuestionsZipper(@JvmField val kind: Int) : BiFunction<Lead, Any, LeadProfileData> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(lead: Lead, questions: Any): LeadProfileData {
        val leadInfo = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo
        return LeadProfileData(
            lead,
            questions as List<Question>,
            EventScribeApplication.getAppInfo().eventID,
            leadInfo.exhibitorId.toString(),
            leadInfo.staffId.toString()
        )
    }
}
