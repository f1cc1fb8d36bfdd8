/*
 * Bundles RxJava callbacks for the lead pipeline into one class that is a Function, a Consumer and
 * a Predicate at once, with the integer c choosing what accept and apply do. accept only writes
 * fixed debug messages. apply converts between lead, license and app-user models and their local
 * or remote forms. test always filters leads by a non-empty fulln2 and ignores c, so one instance
 * can serve a different role in each operator of a chain.
 */
package com.google.android.exoplayer2

import app.log.Logger
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import com.velnevio.mydefaultpname.config.ConfigInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// c selects which of the bundled callbacks this instance performs
class s_2(
    @JvmField val c: Int
) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {
    /**
     * Each known code logs one fixed message, and any other code logs the update-success text.
     * Only code 11 reads its argument, casting it to Throwable, so that code fits an error
     * callback.
     */
    override fun accept(t: Any) {
        when (c) {
            3 -> {
                Logger.logDebug("Success Fetching Lead Entity")
            }
            4 -> {
                Logger.logDebug("Failed to Fetch Lead Entity")
            }
            7 -> {
                Logger.logDebug("Success Fetching Lead Id")
            }
            8 -> {
                Logger.logDebug("Failed to Fetch Lead Id")
            }
            11 -> {
                Logger.logDebug("Server Error = ${(t as Throwable).message}")
            }
            18 -> {
                Logger.logDebug("Map to domain model")
            }
            19 -> {
                Logger.logDebug("Failed Map to domain model")
            }
            21 -> {
                Logger.logDebug("Success Fetching Scanned Lead")
            }
            22 -> {
                Logger.logDebug("Failed Fetching Scanned Lead")
            }
            24 -> {
                Logger.logDebug("Mapping lead id to Lead Object")
            }
            25 -> {
                Logger.logDebug("Sending Lead Profile data to server")
            }
            27 -> {
                Logger.logDebug("Mapping mapLeadEntityFromAppUser")
            }
            28 -> {
                Logger.logDebug("Failed Mapping mapLeadEntityFromAppUser")
            }
            else -> {
                Logger.logDebug("success updating lead")
            }
        }
    }

    /**
     * Each branch casts t to the type it expects, so passing the wrong type for a code throws
     * ClassCastException. Codes not listed, such as 1 or 6, fall to the final branch, which needs
     * an AppUser and returns its lead entity.
     */
    override fun apply(t: Any): Any {
        return (when (c) {
            // Pairs the lead with the question answers from the current account details and the
            // app's config info.
            2 -> {
                val lead: Lead = t as Lead
                val qAnsStr = EventScribeApplication.getAccountDetails().leadJsonObject.leadData.questions
                val configInfo: ConfigInfo = EventScribeApplication.getConfigInfo()
                LeadQuestionsData(lead, qAnsStr, configInfo)
            }
            // Ignores its input and always yields false.
            5 -> false
            9 -> {
                val licenseResponse = t as VelriVikLicenseResponse
                licenseResponse.toLeadLicense()
            }
            10 -> {
                val entity = t as LeadEntity
                val tags: String? = entity.transform().tags
                // Null or empty tags both become "", so callers never get null here. For example,
                // tags of null gives "" and "vip" gives "vip".
                if (tags.isNullOrEmpty()) "" else entity.transform().tags!!
            }
            12 -> {
                (t as VelriVikLicenseEntity).transform()
            }
            14 -> (t as Lead).pos
            15 -> (t as Lead).org
            16 -> (t as Lead).state
            17 -> (t as Lead).stars
            20 -> {
                (t as LeadEntity).transform()
            }
            23 -> {
                // Unchecked cast: a list holding anything other than LeadEntity fails only when
                // the loop reaches that element.
                val list: List<LeadEntity> = t as List<LeadEntity>
                val ml: ArrayList<Lead> = ArrayList<Lead>(list.size)
                for (item: LeadEntity in list) {
                    val to: Lead = item.transform()
                    ml.add(to)
                }
                // Returning an Observable lets this branch feed a flatMap. An empty list gives an
                // Observable that completes without emitting.
                Observable.fromIterable(ml)
            }
            else -> (t as AppUser).toLeadEntity()
        }) as Any
    }

    /**
     * A lead passes only when fulln2 is neither null nor "".
     */
    override fun test(t: Any): Boolean {
        val fulln2: String? = (t as Lead).fulln2
        return fulln2.isNullOrEmpty().not()
    }
}
