/*
 * Stores a license as an OrmLite row in the "VelriVikLicense" table, keyed by accountId. transform
 * turns the row into a LicenseData object.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik

import app.velrivik.data.LicenseData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "VelriVikLicense")
class VelriVikLicenseEntity : Serializable{

    @DatabaseField(columnName = "clientId",canBeNull = false)
    var clientId : String? = null

    @DatabaseField(columnName = "eventId",canBeNull = false)
    var eventId : String? = null

    /**
     * accountId is the primary key, so each account holds at most one license row.
     */
    @DatabaseField(columnName = "accountId",canBeNull = false , id = true)
    var accountId : String? =null

    /**
     * Holds -1 until a value is assigned.
     */
    @DatabaseField(columnName = "licenseId",canBeNull = false)
    var licenseId : Int = -1

    fun restore(
        data: LicenseData
    ): VelriVikLicenseEntity {
        TODO("Not yet implemented")
    }


    /**
     * Passes only licenseId to LicenseData, so clientId, eventId and accountId do not reach the
     * result.
     */
    fun transform(): LicenseData {
        return LicenseData(licenseId)
    }
}
