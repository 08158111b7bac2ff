/*
 * Runs two fixed calls when executed: query.a() first, then database.d.a(). The kind value selects
 * a branch, but both branches make the same call.
 */
package app.callbacks

import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery

class QueryTask(
    val database: QueryInterceptorDatabase,
    val query: SupportSQLiteQuery,
    val program: QueryInterceptorProgram,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> query.a()
            else -> query.a()
        }
        database.d.a()
    }
}
