package app.velrivik

import app.velrivik.data.IdResult
import app.logging.ErrorLogger
import app.reactive.ItemStream
import app.reactive.SingleResult
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import id.Condition
import id.Mapper
import id.Receiver
import java.util.ArrayList

class LeadActionHandler(val kind: Int) : Receiver, Mapper, Condition {

    /**
     * A lead passes only when both fulln2 and ln hold at least one character; null and empty both
     * fail.
     */
    override fun matches(t: Any): Boolean {
        with(t as Lead) {
            return fulln2.isNullOrEmpty().not() && ln.isNullOrEmpty().not()
        }
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            3 -> ItemStream.fromIterable((t as List<LeadEntity>).map { it.transform() })
            1 -> (t as LeadEntity).transform()
            8 -> (t as LeadEntity).id
            10 -> SingleResult.of((t as IdResult).id().toString())
            13 -> (t as UserResponse).user
            11 -> (t as LeadEntity).apply { isSync = false }
            14 -> {
                // Mutates and returns the same list passed in, so callers see the reordering. For
                // a list ending with those names the result starts Country, United States, Canada,
                // then the rest in their old order.
                var tempTl = t as ArrayList<String>
                // Removing first keeps each name from appearing twice; if it was absent it is
                // still inserted.
                tempTl.remove("United States")
                tempTl.add(0, "United States")

                tempTl.remove("Canada")
                tempTl.add(1, "Canada")
                // Inserted last so it lands at index 0 ahead of the two countries.
                tempTl.add(0, "Country")
                tempTl
            }
            17 -> ItemStream.fromIterable(t as List<LeadEntity>)
            else -> {
                ItemStream.fromIterable(t as List<Lead>)
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> ErrorLogger.log("failed updating lead")
            2 -> {
                val response = t as VelriVikLicenseResponse
                // Stricter than the licence check in LeadSyncTask: status 0 or a licence id of
                // zero also throw.
                if (response.status == 0 || response.licenseId <= 0) {
                    throw Exception(response.error)
                }
            }
            4 -> ErrorLogger.log("Success Fetching App User from accountId")
            5 -> ErrorLogger.log("Failed Fetching App User from accountId")
            6 -> ErrorLogger.log("Success Fetching License Id")
            7 -> ErrorLogger.log("Failed to Fetch License Id")
            12 -> ErrorLogger.log("mapping isSync = false")
            15 -> ErrorLogger.log("Fetching leads for syncing Lead Notes ")
            16 -> ErrorLogger.log("Failed to fetch lead Notes ")
            18 -> ErrorLogger.log("Sending Lead Notes to server")
            19 -> ErrorLogger.log("Successfully Lead Notes sent to server")
            20, 21 -> ErrorLogger.log("Failed to send Lead Notes to server")
            22 -> ErrorLogger.log("Fetching leads for syncing Lead Profile ")
            23 -> ErrorLogger.log("Failed to fetch lead Profile ")
            25 -> ErrorLogger.log("Sending Lead Profile to server")
            26, 28 -> ErrorLogger.log("Failed to send Lead Profile to server")
            27 -> ErrorLogger.log("Successfully Lead Profile sent to server")
            else -> {
                ErrorLogger.log("Fetching leads for syncing Lead Questions ")
            }
        }
    }
}
