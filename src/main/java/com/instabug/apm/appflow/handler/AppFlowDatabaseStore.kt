/*
 * Stores app flows and their key/value attributes in the apm_flow and apm_flow_attribute SQLite
 * tables, opening the database through the manager on each call. A flow belongs to an app launch
 * id while it is active (is_ended = 0). migrateAppFlows later gives it an APM session id, and one
 * of the end methods closes it. The attribute methods always target the newest active flow with a
 * given name in the launch. Every operation runs inside runCatching, so a failure is logged and
 * reported as a non-fatal, and the caller gets a fallback value (-1, 0, an empty list or no
 * change) instead of an exception.
 */
package com.instabug.apm.appflow.handler

import android.content.ContentValues
import com.instabug.apm.appflow.map.AppFlowCursorParser
import com.instabug.apm.appflow.map.AppFlowMapper
import com.instabug.apm.appflow.map.FlowAttributeMapper
import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.appflow.model.AppFlowRecord
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.internal.storage.cache.dbv2.joinToArgs

internal class AppFlowDatabaseStore(
    private val databaseManager: DatabaseManager,
    private val logger: InternalLogger,
    private val flowMapper: AppFlowMapper,
    private val attributeMapper: FlowAttributeMapper,
    private val cursorParser: AppFlowCursorParser
) : AppFlowDataSource {

    /**
     * Returns the new row id for the mapped record, or -1 if mapping or the insert throws.
     */
    override fun insertAppFlow(flow: AppFlowRecord?): Long =
        runCatching {
            getDatabase().insert("apm_flow", flowMapper.map(flow))
        }.onFailure { error ->
            logDatabaseError("insert new app flow", error)
        }.getOrNull() ?: -1L

    /**
     * Only rows whose first_core_session_id is still NULL are touched, so the first core session
     * recorded for an active flow is kept and later calls leave it unchanged. Returns the updated
     * row count, or 0 on failure.
     */
    override fun setActiveFlowsCoreSessionId(coreSessionId: String?, appLaunchId: String): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("first_core_session_id", coreSessionId)
                },
                "first_core_session_id IS NULL AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError("set active flows coreSessionId", error)
        }.getOrDefault(0)

    /**
     * Sets an end reason on every active flow of the launch but leaves is_ended at 0, so these
     * flows stay active; endAbandonedActiveAppFlows later closes the ones whose reason is 1.
     * is_background is written only when a value is given, so passing null keeps the stored one.
     */
    override fun setActiveFlowsEndReason(
        endReason: Int,
        isBackground: Boolean?,
        appLaunchId: String
    ): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_reason", endReason)
                    isBackground?.let { put("is_background", it) }
                },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError(ERROR_OPERATION_END_ACTIVE_APP_FLOWS, error)
        }.getOrNull() ?: 0

    /**
     * This deletes rows and returns how many were removed. It targets flows never assigned an APM
     * session that either belong to another launch or have ended. Active unassigned flows of the
     * given launch survive, as do all flows that already have a session id.
     */
    override fun countRecords(launchId: String): Int {
        val selection = "apm_session_id IS NULL AND (app_launch_id != ? OR is_ended == 1)"
        return runCatching {
            getDatabase().delete(
                "apm_flow",
                selection,
                arrayOf(launchId)
            )
        }.onFailure {
            logDatabaseError("drop dangling flows", it)
        }.getOrNull() ?: 0
    }


    /**
     * Resets is_background to false on active flows of the launch whose stored value is not 0, and
     * returns the update count. Rows where is_background is NULL do not match, because a
     * comparison with NULL is never true.
     */
    override fun countByType(appLaunchId: String): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("is_background", false)
                },
                "is_background != ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf("0", appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError("set active flows background state", error)
        }.getOrDefault(0)

    /**
     * Prefixes the operation with the tag, giving for example "APM app flow database error : trim
     * app flows", then sends that message and the throwable to both the internal logger and the
     * non-fatal reporter.
     */
    fun logDatabaseError(operation: String, error: Throwable) {
        val message = "$LOG_TAG : $operation"
        logger.logError(message, error)
        NonFatalsLogger.reportNonFatal(0, message, error)
    }

    /**
     * Reads all flows of one APM session joined with their attributes. The LEFT JOIN yields one
     * row per attribute, and a single row with null key and value for a flow without attributes.
     * Ordering by id keeps each flow's rows adjacent for the parser. use closes the cursor, and
     * any failure yields an empty list.
     */
    override fun listByType(sessionId: String): List<AppFlowRecord> =
        runCatching {
            getDatabase().rawQuery(
                "SELECT apm_flow.*, apm_flow_attribute.key, apm_flow_attribute.value FROM apm_flow LEFT JOIN apm_flow_attribute ON apm_flow_attribute.flow_id = apm_flow.id WHERE apm_flow.apm_session_id = ? ORDER BY apm_flow.id",
                arrayOf(sessionId)
            ).use { cursor ->
                cursorParser.parse(cursor)
            }
        }.onFailure { error ->
            logDatabaseError("retrieve app flows", error)
        }.getOrNull() ?: emptyList()

    /**
     * Keeps the newest max flows outside the given session, by descending id, and deletes the
     * older ones; flows of that session are not touched. For max = 3 and outside-session ids 1..5,
     * ids 3, 4 and 5 stay and 1 and 2 are deleted. Both placeholders take the same session id, and
     * the limit is passed as a string.
     */
    override fun trimAppFlows(max: Int, currentSessionId: String?): Int =
        runCatching {
            getDatabase().delete(
                "apm_flow",
                "(apm_session_id != ? OR apm_session_id IS NULL)  AND id NOT IN (SELECT id FROM apm_flow WHERE (apm_session_id != ? OR apm_session_id IS NULL) ORDER BY id DESC LIMIT ?)",
                arrayOf(
                    currentSessionId, currentSessionId,
                    max.toString()
                )
            )
        }.onFailure { error ->
            logDatabaseError("trim app flows", error)
        }.getOrNull() ?: 0

    /**
     * The same trim, confined to one session: with max = 2 and session flow ids 7, 8 and 9, only 8
     * and 9 remain.
     */
    override fun trimSessionAppFlows(max: Int, sessionId: String?): Int =
        runCatching {
            getDatabase().delete(
                "apm_flow",
                "apm_session_id = ? AND id NOT IN (SELECT id FROM apm_flow WHERE apm_session_id = ? ORDER BY id DESC LIMIT ?)",
                arrayOf(sessionId, sessionId, max.toString())
            )
        }.onFailure { error ->
            logDatabaseError("trim app flows", error)
        }.getOrNull() ?: 0

    override fun insertSessionRecord(
        name: String?,
        attributeKey: String?,
        attributeValue: String?,
        appLaunchId: String
    ): Long {
        // Finds the id of the newest active flow with this name in the launch. A null cursor, no
        // matching row or a query error all leave flowId null.
        val flowId = runCatching {
            getDatabase().rawQuery(
                "SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1",
                arrayOf(name, appLaunchId)
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                } else {
                    null
                }
            }
        }.onFailure { error ->
            logDatabaseError("get app flow by name", error)
        }.getOrNull()

        // The attribute is inserted only when a flow was found, so adding to a missing or ended
        // flow does nothing and the method returns -1. It also returns -1 when the insert throws.
        val attributeId = flowId?.let {
            runCatching {
                val attribute = AppFlowAttribute(
                    it, attributeKey, attributeValue
                )
                getDatabase().insert(
                    "apm_flow_attribute", attributeMapper.map(attribute)
                )
            }.onFailure { error ->
                logDatabaseError("add app flow attribute", error)
            }.getOrNull()
        }

        return attributeId ?: -1L
    }

    /**
     * Deletes the attribute with this key from the same newest active flow that
     * insertSessionRecord picks. The inner ORDER BY id DESC LIMIT 1 narrows the match to one flow
     * even when several active flows share the name. Returns the deleted count.
     */
    override fun removeAppFlowAttribute(
        name: String?,
        attributeKey: String?,
        appLaunchId: String
    ): Int =
        runCatching {
            getDatabase().delete(
                "apm_flow_attribute",
                "flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1) AND key = ?",
                arrayOf(name, appLaunchId, attributeKey)
            )
        }.onFailure { error ->
            logDatabaseError("remove app flow attribute", error)
        }.getOrNull() ?: 0

    /**
     * Overwrites the value of an existing attribute on that newest active named flow. It never
     * inserts, so a missing key yields 0.
     */
    override fun updateSessionRecord(
        name: String?,
        attributeKey: String?,
        attributeValue: String?,
        appLaunchId: String
    ): Int =
        runCatching {
            getDatabase().update(
                "apm_flow_attribute",
                ContentValues().apply {
                    put("value", attributeValue)
                },
                "flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1) AND key = ?",
                arrayOf(name, appLaunchId, attributeKey)
            )
        }.onFailure { error ->
            logDatabaseError("update app flow attribute", error)
        }.getOrNull() ?: 0

    /**
     * Each method calls this inside its runCatching block, so a failure to open the database is
     * logged and turned into the fallback value like any query error.
     */
    fun getDatabase(): SQLiteDatabaseWrapper = databaseManager.openDatabase()

    /**
     * COUNT(*) always returns one row, so the 0 fallbacks apply only to a null cursor or a
     * failure.
     */
    override fun countFlowsForSession(sessionId: String?): Int =
        runCatching {
            getDatabase().rawQuery(
                "SELECT COUNT(*) FROM apm_flow WHERE apm_session_id = ?",
                arrayOf(sessionId)
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            }
        }.onFailure { error ->
            logDatabaseError("get app flows count", error)
        }.getOrNull() ?: 0

    /**
     * Assigns the session id to every active flow of the launch, replacing any earlier value. Once
     * set, these flows are read by listByType and trimmed by trimSessionAppFlows. countRecords no
     * longer deletes them, since it only removes flows with a NULL session id.
     */
    override fun migrateAppFlows(sessionId: String?, appLaunchId: String): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("apm_session_id", sessionId)
                },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError("migrate app flows", error)
        }.getOrNull() ?: 0

    /**
     * Removes every flow row in one statement and returns nothing; errors are only logged. This
     * statement does not delete from apm_flow_attribute.
     */
    override fun clear() {
        runCatching {
            getDatabase().execSQL("DELETE FROM apm_flow")
        }.onFailure { error ->
            logDatabaseError("clear app flows", error)
        }
    }

    /**
     * Returns those of the given core session ids whose APM session still owns an active flow from
     * this launch and has core session version "V3". DISTINCT drops duplicates when a session has
     * several such flows.
     */
    override fun queryRecords(launchId: String, sessionIds: List<String>): ArrayList<String> {
        val ids = ArrayList<String>()
        runCatching {
            val selection =
                "SELECT DISTINCT apm_session_table.core_session_id FROM apm_session_table INNER JOIN apm_flow ON apm_flow.apm_session_id = apm_session_table.session_id WHERE apm_session_table.core_session_id IN " +
                    sessionIds.joinToArgs() +
                    " AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 AND apm_session_table.core_session_version = ? "

            // Arguments must follow the placeholder order: all session ids for the IN list, then
            // the launch id, then the version. For two ids this gives ["a", "b", launchId, "V3"].
            val args = sessionIds.toTypedArray() + launchId + "V3"

            // The do/while reads the first row before advancing. The list stays empty when no rows
            // match or the query fails.
            getDatabase().rawQuery(selection, args)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        ids.add(cursor.getString(0))
                    } while (cursor.moveToNext())
                }
            }
        }.onFailure {
            logDatabaseError("get unready core session ids", it)
        }
        return ids
    }

    /**
     * Counts the attributes of the newest active flow with this name in the launch, the same flow
     * the attribute insert, update and remove methods target. Returns 0 when no such flow exists.
     */
    override fun countSessionRecord(name: String?, appLaunchId: String): Int =
        runCatching {
            getDatabase().rawQuery(
                "SELECT COUNT(*) FROM apm_flow_attribute WHERE flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1)",
                arrayOf(name, appLaunchId)
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            }
        }.onFailure { error ->
            logDatabaseError("getting attribute count", error)
        }.getOrNull() ?: 0

    /**
     * Closes active flows of the launch that an earlier setActiveFlowsEndReason call marked with
     * end reason 1; the others stay open. Returns how many were closed.
     */
    override fun endAbandonedActiveAppFlows(appLaunchId: String): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("is_ended", true)
                },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 AND end_reason = ?",
                // only flows whose end reason is 1 are closed here
                arrayOf(appLaunchId, 1.toString())
            )
        }.onFailure { error ->
            logDatabaseError(ERROR_OPERATION_END_ABANDONED_ACTIVE_APP_FLOWS, error)
        }.getOrNull() ?: 0

    /**
     * Unlike the attribute methods, this ends every active flow with the name in the launch, not
     * only the newest, and stores end reason 2.
     */
    override fun endAppFlowWithReason(name: String, appLaunchId: String): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_reason", 2)
                    put("is_ended", true)
                },
                "apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(name, appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError("end app flow with reason", error)
        }.getOrNull() ?: 0

    /**
     * Stores the given duration in end_time_mu and ends every active flow with that name in the
     * launch. Returns the number of flows ended, or 0 when none matched or the update failed.
     */
    override fun endAppFlowWithDuration(
        duration: Long,
        name: String,
        appLaunchId: String
    ): Int =
        runCatching {
            getDatabase().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_time_mu", duration)
                    put("is_ended", true)
                },
                "apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(name, appLaunchId)
            )
        }.onFailure { error ->
            logDatabaseError("end app flow with duration", error)
        }.getOrNull() ?: 0

    companion object {
        private const val LOG_TAG = "APM app flow database error"
        private const val ERROR_OPERATION_END_ACTIVE_APP_FLOWS = "set active app flows end reason"
        private const val ERROR_OPERATION_END_ABANDONED_ACTIVE_APP_FLOWS = "end abandoned active app flows"
    }
}
