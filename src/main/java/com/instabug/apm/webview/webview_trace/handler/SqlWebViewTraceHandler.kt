/*
 * Stores web view trace events in the SQLite table apm_web_view_trace, linked to UI traces by
 * ui_trace_id, and trims that table by row count. Each method opens the database through the
 * manager and runs one statement. On any Throwable it logs the error, reports a non-fatal and
 * returns a fallback value (-1, null or 0) instead of throwing. Session lookups go through the
 * session_id column of the apm_ui_traces table.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.webview.webview_trace.model.WebViewCacheContentMapper
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModelParser
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper

internal class SqlWebViewTraceHandler(
    private val databaseManager: DatabaseManager,
    private val logger: InternalLogger,
) : WebViewTraceStore {

    private val mapper = WebViewCacheContentMapper()
    private val parser = WebViewCacheModelParser()

    /**
     * Returns the new row id from the wrapper, or -1 on failure; WebViewTraceSaver checks for -1
     * before trimming.
     */
    override fun insertEvent(webViewModel: WebViewCacheModel, uiTraceId: Long): Long {
        val db = getDatabase()
        return try {
            db.insert(
                "apm_web_view_trace",
                mapper.map(Pair(webViewModel, uiTraceId)),
            )
        } catch (e: Throwable) {
            logError(e)
            -1
        }
    }

    /**
     * Null means the query failed, which is distinct from an empty list when the trace has no
     * rows; use closes the cursor after parsing.
     */
    override fun getEventsForTrace(uiTraceId: Long): List<WebViewCacheModel>? {
        val db = getDatabase()

        return try {
            db.query(
                "apm_web_view_trace",
                "ui_trace_id = ?",
                null,
                null,
                arrayOf(uiTraceId.toString()),
            ).use { cursor ->
                parser.parse(cursor)
            }
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    /**
     * Deletes every row outside the newest limit by descending id and returns the number removed.
     * With 12 rows and limit 10, the two lowest ids are deleted and 2 is returned.
     */
    override fun countEvents(limit: Int): Int {
        getDatabase()
        return try {
            getDatabase().delete(
                "apm_web_view_trace",
                "id NOT IN (SELECT id FROM apm_web_view_trace ORDER BY id DESC  LIMIT ?)",
                arrayOf(
                    limit.toString(),
                ),
            )
        } catch (e: Throwable) {
            logError(e)
            0
        }
    }

    override fun clearAll() {
        val db = getDatabase()
        try {
            db.delete("apm_web_view_trace", null, null)
        } catch (e: Throwable) {
            logError(e)
        }
    }

    /**
     * Reads the session_id of the UI trace row with this id. Returns null when no row matches, the
     * column is absent or the query fails.
     */
    override fun getTraceName(id: Long): String? {
        val db = getDatabase()

        return try {
            val cursor = db.query(
                "apm_ui_traces",
                "id = ?",
                null,
                arrayOf("session_id"),
                arrayOf(id.toString()),
            )
            cursor?.use { _cursor ->
                if (_cursor.moveToFirst()) {
                    val index = _cursor.getColumnIndex("session_id")
                    if (index >= 0) _cursor.getString(index) else null
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            logError(e)
            null
        }
    }

    /**
     * Within one session's UI traces, keeps the newest top web view rows and deletes the rest.
     * With 15 rows and top 10, the 5 lowest ids are deleted and 5 is returned. The session id is
     * bound twice, once for each subquery.
     */
    override fun updateStatus(top: Int, sessionId: String?): Int {
        getDatabase()
        return try {
            getDatabase().delete(
                "apm_web_view_trace",
                "ui_trace_id IN (SELECT id FROM apm_ui_traces WHERE session_id = ? ) AND id NOT IN (SELECT apm_web_view_trace.id FROM apm_web_view_trace INNER JOIN apm_ui_traces ON apm_web_view_trace.ui_trace_id = apm_ui_traces.id WHERE apm_ui_traces.session_id = ? ORDER BY apm_web_view_trace.id DESC  LIMIT ?)",
                arrayOf(
                    sessionId,
                    sessionId,
                    top.toString(),
                ),
            )
        } catch (e: Throwable) {
            logError(e)
            0
        }
    }

    /**
     * Every failure goes both to the internal log and to the non-fatal reporter, under the same
     * message.
     */
    private fun logError(e: Throwable) {
        logger.logError("APM WebViewTraces Database error", e)
        NonFatalsLogger.reportNonFatal(0, "APM WebViewTraces Database error", e)
    }

    private fun getDatabase(): SQLiteDatabaseWrapper {
        return databaseManager.openDatabase()
    }
}
