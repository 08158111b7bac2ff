/*
 * Creates SQLite cursors in one of two ways chosen at construction. Mode 0 passes the query,
 * wrapped as a FrameworkSQLiteProgram, to b of the stored SupportSQLiteQuery and then returns a
 * plain SQLiteCursor. Any other mode hands all four arguments to the stored Function4 and returns
 * its cursor.
 */
package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import kotlin.jvm.functions.Function4

class QueryCursorFactory(
    private val fn: Any,
    private val mode: Int
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        return if (mode == 0) {
            val f = fn as SupportSQLiteQuery
            // query!! throws NullPointerException if the framework passes a null query.
            f.b(FrameworkSQLiteProgram(query!!))
            SQLiteCursor(masterQuery, editTable, query)
        } else {
            val f = fn as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor?>
            f.invoke(db, masterQuery, editTable, query)
        }
    }
}
