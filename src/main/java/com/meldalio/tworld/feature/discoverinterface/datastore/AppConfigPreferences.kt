/*
 * Persists a single AppConfig in a DataStore file through AppConfigSerializer, and exposes suspend
 * calls to read and replace it. Reads never return the stored value when it is unreadable or lacks
 * apiRetry. In either case they parse the bundled config-basic.json asset instead. Writes skip
 * null input and log failures rather than throwing them.
 */
package com.meldalio.tworld.feature.discoverinterface.datastore

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
@StabilityInferred(parameters = 0)
class AppConfigPreferences @Inject constructor(
    private val context: Context,
    private val coreUtility: CoreUtility
) {

    /**
     * A read exception is logged and replaced by the asset config. The result then goes through
     * the apiRetry check, so both paths share one fallback rule.
     */
    suspend fun getLocalAppConfig(): AppConfig? {
        return try {
            context.dataStore.data.first()
        } catch (e: Exception) {
            Timber.e(e)
            // if data store corrupted return basic config
            Gson().fromJson<AppConfig>(
                coreUtility.readAsset("config-basic.json"),
                AppConfig::class.java
            )
        }.let {
            // if retry count is null then data store is corrupted return basic config
            it?.takeIf { it.apiRetry != null } ?: Gson().fromJson<AppConfig>(
                coreUtility.readAsset("config-basic.json"),
                AppConfig::class.java
            )
        }
    }

    suspend fun updateLocalAppConfig(appConfig: AppConfig?) {
        // A null argument is a no-op, so the previously stored config stays in place.
        appConfig?.let {
            try {
                // The transform ignores the current value and replaces the whole stored config.
                context.dataStore.updateData {
                    appConfig
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {

        /**
         * The delegate yields one DataStore instance for apps_config.json, shared by every call.
         * This is the rule DataStore needs for a file.
         */
        private val Context.dataStore: DataStore<AppConfig> by dataStore(
            fileName = "apps_config.json",
            serializer = AppConfigSerializer
        )
    }
}
