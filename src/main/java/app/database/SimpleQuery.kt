/*
 * Wraps a fixed SQL string as a SupportSQLiteQuery that takes no bound arguments.
 */
package app.database

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SimpleQuery(query: String) : SupportSQLiteQuery {

    val query: String = query

    override fun getSql(): String = query

    override fun bindTo(statement: SupportSQLiteProgram) {
        // Binding null arguments binds nothing, which matches the argument count of zero.
        SimpleSQLiteQuery.bind(statement, null)
    }

    override fun getArgCount(): Int = 0
}
