/*
 * Collects database options through setters and turns them into a DatabaseConfiguration in
 * build(). The setters can be called in any order and more than once; the last value set is the
 * one used. build() checks the collected options and passes them on unchanged.
 */
package app.database

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfigBuilder(private val context: Context) {

    private var callback: SupportSQLiteOpenHelper.Callback? = null

    private var databaseName: String? = null

    private var noBackupDirectory = false

    private var multiInstanceEnabled = false

    fun setCallback(callback: SupportSQLiteOpenHelper.Callback) {
        this.callback = callback
    }

    fun enableMultiInstanceInvalidation() {
        multiInstanceEnabled = true
    }

    fun setDatabaseName(databaseName: String?) {
        this.databaseName = databaseName
    }

    fun enableNoBackupDirectory() {
        noBackupDirectory = true
    }

    fun build(): DatabaseConfiguration {
        // Copied into a local so that the null check below smart-casts it to non-null for the
        // constructor call.
        val callback = callback
        require(callback != null) { "Must set a callback to create the configuration." }
        // Using the no backup directory needs a real name. For example, enableNoBackupDirectory()
        // followed by setDatabaseName("") makes build() throw IllegalArgumentException.
        require(
            !(noBackupDirectory &&
                    (databaseName == null || databaseName!!.isEmpty()))
        ) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        return DatabaseConfiguration(
            context,
            databaseName,
            callback,
            noBackupDirectory,
            multiInstanceEnabled,
        )
    }
}
