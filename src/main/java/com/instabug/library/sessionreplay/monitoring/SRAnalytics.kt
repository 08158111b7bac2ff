/*
 * Holds one session's counts of captured items and drops, a storage-violation flag and a set of
 * error strings, and can write them as JSON. The counters are vars so updates can change a record
 * in place. sessionId and the errors reference are read-only.
 */
package com.instabug.library.sessionreplay.monitoring

import androidx.annotation.VisibleForTesting
import com.instabug.library.internal.filestore.JsonConvertible
import org.json.JSONArray
import org.json.JSONObject

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal data class SRAnalytics(
    val sessionId: String,
    var ibgLogsCount: Long,
    var networkLogsCount: Long,
    var userStepsCount: Long,
    var screenshotsMetadataCount: Long,
    var screenshotsCount: Long,
    var samplingDrops: Long,
    var sessionStorageViolationDrops: Long,
    var screenshotsStorageViolationDrops: Long,
    var aggregateStorageViolation: Boolean,
    val errors: Set<String>
) : JsonConvertible {

    /**
     * Starts a fresh record with every counter at 0, no aggregate violation and an empty mutable
     * error set.
     */
    internal constructor(
        sessionId: String
    ) : this(
        sessionId,
        Defaults.IBG_LOG_COUNT,
        Defaults.NETWORK_LOG_COUNT,
        Defaults.USER_STEPS_COUNT,
        Defaults.SCREENSHOTS_METADATA_COUNT,
        Defaults.SCREENSHOTS_COUNT,
        Defaults.SAMPLING_DROPS,
        Defaults.SESSION_STORAGE_VIOLATION_DROPS,
        Defaults.SCREENSHOTS_STORAGE_VIOLATION_DROPS,
        Defaults.AGGREGATE_STORAGE_VIOLATION,
        mutableSetOf()
    )

    /**
     * Starting values used only by the secondary constructor.
     */
    private object Defaults {
        const val IBG_LOG_COUNT = 0L
        const val NETWORK_LOG_COUNT = 0L
        const val USER_STEPS_COUNT = 0L
        const val SCREENSHOTS_METADATA_COUNT = 0L
        const val SCREENSHOTS_COUNT = 0L
        const val SAMPLING_DROPS = 0L
        const val SESSION_STORAGE_VIOLATION_DROPS = 0L
        const val SCREENSHOTS_STORAGE_VIOLATION_DROPS = 0L
        const val AGGREGATE_STORAGE_VIOLATION = false
    }

    /**
     * Uses long snake_case keys, unlike the short keys SRAnalyticsMapper emits. Any exception
     * while building returns null instead of propagating.
     */
    override fun toJson(): JSONObject? = runCatching {
        JSONObject().apply {
            put("session_id", sessionId)
            put("ibg_logs_count", ibgLogsCount)
            put("network_logs_count", networkLogsCount)
            put("user_steps_count", userStepsCount)
            put("screenshots_metadata_count", screenshotsMetadataCount)
            put("screenshots_count", screenshotsCount)
            put("sampling_drops", samplingDrops)
            put("session_storage_violation_drops", sessionStorageViolationDrops)
            put("screenshots_storage_violation_drops", screenshotsStorageViolationDrops)
            put("aggregate_storage_violation", aggregateStorageViolation)
            // The set becomes a JSON array, so the order of the errors follows the set's iteration
            // order.
            put("errors", JSONArray(errors))
        }
    }.getOrNull()

    internal companion object
}
