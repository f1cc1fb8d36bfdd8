package com.velnevio.mydefaultpname.sync

import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

// Model class describing a file that belongs to a SyncData entry.
data class SyncFile(

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    var syncData: SyncData? = null,

    @DatabaseField(columnName = "name") var name: String? = null,

    @DatabaseField(columnName = "fileUri") var fileUri: String? = null,

    @DatabaseField(columnName = "maxSize") var maxSize: Int = 1000000,

    @DatabaseField(columnName = "maxImageDimension") var maxImageDimension: Int = 600

) : Serializable
