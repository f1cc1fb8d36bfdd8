package app.database

import binding.QueryBinder

/**
 * bind passes null as the arguments, so the query text should hold no placeholders.
 */
class SimpleQuery(query: String) : SqlQuery {

    override val query: String = query

    override fun bind(statement: SqlProgram) {
        QueryBinder.bind(statement, null)
    }
}
