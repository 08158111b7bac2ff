/*
 * Stores compose span rows in the apm_compose_spans table and reads them back, opening the
 * database through the manager on every call. Reads go through the cursor parser, and inserts
 * through the content values mapper, which pairs a span with its session id. Each operation
 * catches any Throwable, logs it, reports it as a non-fatal and then returns a neutral value
 * instead of throwing: null, -1, 0 or nothing.
 */
package com.instabug.apm.compose.compose_spans.handler

import android.database.Cursor
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansContentValuesMapper
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.parse.Parser

internal class ComposeSpansDatabaseStorage(
    private val logger: InternalLogger,
    private val databaseManager: DatabaseManager,
    private val valuesMapper: ComposeSpansContentValuesMapper,
    private val cursorParser: Parser<Cursor?, List<ComposeSpanEvent>>,
) : ComposeSpansStorage {
    override fun getSpansBySession(sessionId: String): List<ComposeSpanEvent>? {
        return try {
            // Selects only the rows whose session_id matches, with the id bound as a parameter
            // rather than joined into the SQL.
            val cursor = database.query(
                "apm_compose_spans",
                "session_id = ?",
                null,
                null,
                arrayOf(sessionId),
            )

            // use closes the cursor once parsing ends, even if the parser throws.
            cursor.use {
                cursorParser.parse(it)
            }
        } catch (e: Throwable) {
            logError(e)
            // Null, unlike any parsed list, tells the caller the read failed.
            null
        }
    }

    override fun clearSpans() {
        try {
            database.delete("apm_compose_spans", null, null)
        } catch (e: Throwable) {
            logError(e)
        }
    }

    override fun trimSpans(keepCount: Int) {
        try {
            // Keeps the keepCount rows with the highest span_id across all sessions and deletes
            // the rest; with ids 1 to 10 and keepCount 3, rows 8, 9 and 10 remain.
            val predicate = "span_id NOT IN (SELECT span_id FROM apm_compose_spans ORDER BY span_id DESC " +
                    " LIMIT ?)"
            database.delete(
                "apm_compose_spans",
                predicate,
                arrayOf(keepCount.toString()),
            )
        } catch (e: Throwable) {
            logError(e)
        }
    }

    override fun insertSpan(
        spanModel: ComposeSpansCacheModel,
        sessionId: String,
    ): Long {
        return try {
            database.insert(
                "apm_compose_spans",
                valuesMapper.map(Pair(spanModel, sessionId)),
            )
        } catch (e: Throwable) {
            logError(e)
            -1L
        }
    }

    override fun trimSessionSpans(
        keepCount: Int,
        sessionId: String,
    ): Int {
        try {
            // Works like trimSpans but only within one session: the id is bound twice, once for
            // the outer filter and once for the subquery, so rows from other sessions are never
            // deleted.
            val predicate =
                "session_id = ? AND " +
                        "span_id NOT IN (SELECT span_id FROM apm_compose_spans " +
                        "WHERE session_id = ? " +
                        "ORDER BY span_id DESC " +
                        " LIMIT ?)"
            // Returns the number of deleted rows, which the recorder reports as dropped spans.
            return database.delete(
                "apm_compose_spans",
                predicate,
                arrayOf(sessionId, sessionId, keepCount.toString()),
            )
        } catch (e: Throwable) {
            logError(e)
            // Zero on failure reads as nothing trimmed, so the caller updates no counts.
            return 0
        }
    }

    /**
     * Each access calls openDatabase, so every statement uses the handle the manager gives at that
     * moment.
     */
    private inline val database: SQLiteDatabaseWrapper get() = databaseManager.openDatabase()

    private fun logError(e: Throwable) {
        logger.error("ComposeSpans Database error", e)
        NonFatalsLogger.reportNonFatal(0, "ComposeSpans Database error", e)
    }
}
