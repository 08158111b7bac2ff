/*
 * Stores feature flags as key and value rows in the features_flags table through the database
 * manager. Reads return at most a fraction of the configured maximum count. Trimming deletes every
 * row beyond the newest ids, and clearing drops all rows. If trimming or reading fails, the error
 * is logged or reported instead of thrown.
 */
package com.instabug.library.featuresflags.caching

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.util.extenstions.logIfFailed
import kotlin.math.roundToInt

internal class FeatureFlagsDbCache(
    private val dbManager: IBGDbManager
): FeatureFlagsCache {

    private companion object {
        const val TAG = "IBG-Core"
        const val FEATURE_FLAGS = "features_flags"
        const val FEATURE_FLAGS_ID = "features_flags_id"
        const val FEATURE_FLAGS_KEY = "features_flags_key"
        const val FEATURE_FLAGS_VALUE = "features_flags_value"
    }

    /**
     * Deletes rows rather than reading them. The subquery orders ids newest first with LIMIT -1,
     * which SQLite treats as no limit, and OFFSET maxCount, so every row past the newest maxCount
     * is removed. For example, 12 rows with maxCount 10 lose the two oldest. It returns 0 if the
     * delete fails.
     */
    override fun getCachedValue(maxCount: Int): Int {
        var deletedRecords = 0
        val query = "$FEATURE_FLAGS_ID IN (SELECT $FEATURE_FLAGS_ID \n" +
                "FROM $FEATURE_FLAGS\n" +
                "ORDER BY $FEATURE_FLAGS_ID DESC LIMIT ? OFFSET ?)"

        runCatching {
            deletedRecords = dbManager.delete(
                FEATURE_FLAGS,
                query,
                listOf(IBGWhereArg("-1", true), IBGWhereArg(maxCount.toString(), true))
            )
        }.logIfFailed("Delete features flags from DataBase when reached limit failed", TAG)

        return deletedRecords
    }

    override fun clearCache() {
        dbManager.delete(FEATURE_FLAGS, null, null)
    }

    override fun getCachedFlags(fraction: Float): ArrayList<IBGFeatureFlag> {
        val flags = arrayListOf<IBGFeatureFlag>()
        // The limit is the configured max count times the fraction, rounded; for example, 100
        // times 0.25 gives 25 rows.
        val limit = (FeaturesFlagServiceLocator.configsProvider.storeMaxCount * fraction).roundToInt()
        var cursor: IBGCursor? = null
        try {
            cursor = dbManager.query(
                FEATURE_FLAGS, null, null,
                null, null, null, null, limit.toString()
            )

            if (cursor?.moveToFirst() == true) {
                do {
                    val featureFlagKey = cursor.getString(cursor.getColumnIndexOrThrow(FEATURE_FLAGS_KEY))
                    val featureFlagValue = cursor.getString(cursor.getColumnIndexOrThrow(FEATURE_FLAGS_VALUE))
                    flags.add(IBGFeatureFlag(featureFlagKey, featureFlagValue))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            IBGDiagnostics.reportNonFatalAndLog("Error while getting Features flags from DB:  ${e.message}", TAG, e)
        } finally {
            // The cursor is closed on every path, including after an error, and any flags read
            // before that error are still returned.
            cursor?.close()
        }
        return flags
    }
}
