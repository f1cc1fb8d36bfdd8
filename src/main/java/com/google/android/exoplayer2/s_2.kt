package com.google.android.exoplayer2

import app.velrivik.events.LeadEventStep
import app.velrivik.rx.LeadSyncStep
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.InstanceFactory
import components.LinkSpan
import functions.ValueConsumer
import functions.ValueFilter
import functions.ValueHandler
import functions.ValueMapper
import logging.Logger
import mapping.ValueFunction
import reactive.MultiValueStream
import reactive.StreamTransformer
import reactive.ValueSource
import reactive.ValueStream
import records.MappableRecord
import registrars.RegistrarComponents
import java.util.concurrent.TimeoutException

// c selects which of the bundled callbacks this instance performs
class s_2(
    @JvmField val c: Int
) : j_2, ValueFunction, ValueHandler, ValueMapper, ValueConsumer, ValueFilter, InstanceFactory, StreamTransformer {
    /**
     * c picks the component each factory builds; any value above 9 falls through to the sessions
     * registrar.
     */
    override fun create(d: LinkSpan?): Any {
        return when (c) {
            0 -> AbtRegistrar.a(d)
            1 -> ExecutorsRegistrar.g()
            2 -> ExecutorsRegistrar.a()
            3 -> ExecutorsRegistrar.e()
            4 -> {
                // The field is read before UiExecutor.INSTANCE is returned.
                ExecutorsRegistrar.e
                UiExecutor.INSTANCE
            }
            5 -> TransportRegistrar.a(d)
            6 -> FirebaseInstallationsRegistrar.a(d)
            7 -> FirebaseMessagingRegistrar.a(d)
            8 -> FirebasePerfRegistrar.a(d)
            9 -> RegistrarComponents.create(d)
            else -> FirebaseSessionsRegistrar.a(d)
        }
    }

    /**
     * The log text depends on c; for code 11, t must be a Throwable, and any unlisted code logs
     * the update message.
     */
    override fun accept(t: Any?) {
        when (c) {
            3 -> {
                Logger.log("Success Fetching Lead Entity")
            }
            4 -> {
                Logger.log("Failed to Fetch Lead Entity")
            }
            7 -> {
                Logger.log("Success Fetching Lead Id")
            }
            8 -> {
                Logger.log("Failed to Fetch Lead Id")
            }
            11 -> {
                Logger.log("Server Error = ${(t as Throwable).message}")
            }
            18 -> {
                Logger.log("Map to domain model")
            }
            19 -> {
                Logger.log("Failed Map to domain model")
            }
            21 -> {
                Logger.log("Success Fetching Scanned Lead")
            }
            22 -> {
                Logger.log("Failed Fetching Scanned Lead")
            }
            24 -> {
                Logger.log("Mapping lead id to Lead Object")
            }
            25 -> {
                Logger.log("Sending Lead Profile data to server")
            }
            27 -> {
                Logger.log("Mapping mapLeadEntityFromAppUser")
            }
            28 -> {
                Logger.log("Failed Mapping mapLeadEntityFromAppUser")
            }
            else -> {
                Logger.log("success updating lead")
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return when (c) {
            0 -> {
                // A null list maps to null rather than to an empty list.
                val its = t as List<MappableRecord>?
                if ((its != null)) {
                    // Sized to the input, so the output keeps the same order and length.
                    val ml = ArrayList<Any?>(its.size)
                    for (item: MappableRecord in its) {
                        val mapped = item.toValue()
                        ml.add(mapped)
                    }
                    ml
                } else null
            }
            2 -> {
                val lead: Lead = t as Lead
                val qAnsStr = EventScribeApplication.getAccountDetails().getLeadJsonObject().getLeadData().getQuestions()
                val configInfo: ConfigInfo = EventScribeApplication.getConfigInfo()
                LeadQuestionsData(lead, qAnsStr, configInfo)
            }
            // Code 5 returns false whatever the input.
            5 -> false
            9 -> {
                val licenseResponse = t as VelriVikLicenseResponse
                licenseResponse.toLeadLicense()
            }
            10 -> {
                val entity = t as LeadEntity
                val tags: String? = entity.transform().tags
                // Null or empty tags both become "", so downstream code never sees null.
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
                // The converted list is emitted as a stream of single Leads, in input order.
                val list: List<LeadEntity> = t as List<LeadEntity>
                val ml: ArrayList<Lead> = ArrayList<Lead>(list.size)
                for (item: LeadEntity in list) {
                    val to: Lead = item.transform()
                    ml.add(to)
                }
                MultiValueStream.fromIterable(ml)
            }
            else -> (t as AppUser).toLeadEntity()
        }
    }

    override fun b(listener: c1_2) {
        when (c) {
            // Code 0 reports a release timeout as an error; every other code calls j.
            0 -> listener.h(ExoPlaybackException.createForTimeout(TimeoutException("Player release timed out."), 1))
            else -> listener.j()
        }
    }

    override fun compose(upstream: ValueStream<Any?>): ValueSource<Any?> {
        return when (c) {
            // Code 0 chains s_2(12), turning license entities into their transformed form.
            0 -> io.reactivex.rxjava3.internal.operators.single.f_2(upstream, s_2(12), 1)
            1 -> io.reactivex.rxjava3.internal.operators.single.c_2(upstream, LeadSyncStep(2), 1)
            2 -> io.reactivex.rxjava3.internal.operators.single.f_2(upstream, LeadSyncStep(8), 1)
            3 -> {
                // Code 3 applies step 11 through f_2 first, then step 12 through c_2; the order
                // matters.
                val mapped = io.reactivex.rxjava3.internal.operators.single.f_2(upstream, LeadSyncStep(11), 1)
                io.reactivex.rxjava3.internal.operators.single.c_2(mapped, LeadSyncStep(12), 1)
            }
            else -> io.reactivex.rxjava3.internal.operators.single.f_2(upstream, LeadEventStep(16), 1)
        }
    }

    /**
     * True only when fulln2 is non-null and non-empty; t must be a Lead.
     */
    override fun hasFullName(t: Any?): Boolean {
        val fulln2: String? = (t as Lead).fulln2
        return fulln2.isNullOrEmpty().not()
    }
}
