/*
 * Groups a Lead with a country list, pronoun strings and a ConfigInfo, passed together as one
 * value.
 */
package app.velrivik.data

import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.config.ConfigInfo

data class LeadEditData(
    val lead: Lead,
    val countryList: List<Country>,
    val pronouns: List<String>,
    val configInfo: ConfigInfo
)
