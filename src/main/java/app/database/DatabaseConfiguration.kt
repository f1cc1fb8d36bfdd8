package app.database

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * When made by DatabaseConfigBuilder.build, name is non-empty whenever noBackupDirectory is true.
 */
class DatabaseConfiguration (

    val context: Context,

    /**
     * The name of the database, may be null.
     */
    val name: String?,

    val callback: SupportSQLiteOpenHelper.Callback,

    /**
     * True if the database uses the no backup directory.
     */
    val noBackupDirectory: Boolean,

    val multiInstanceEnabled: Boolean
)
