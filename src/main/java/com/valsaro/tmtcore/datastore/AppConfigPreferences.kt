/*
 * Keeps the app configuration in a DataStore JSON file handled by AppConfigSerializer. Reads fall
 * back to the config from CoreUtility when the file can't be read or has no apiRetry. Updates
 * replace the stored value whole.
 */
package com.valsaro.tmtcore.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.util.CoreUtility

import kotlinx.coroutines.flow.first

import timber.log.Timber

private const val CONFIG_FILENAME = "app_config.json"


class AppConfigPreferences(
    val context: Context,
    val coreUtility: CoreUtility
) {

    val Context.dataStore: DataStore<AppConfig> by
    dataStore(
        fileName = CONFIG_FILENAME,
        serializer = AppConfigSerializer
    )

    suspend fun getLocalAppConfig(): AppConfig? {
        var gson: AppConfig? = null
        try {
            gson = context.dataStore.data.first()
        } catch (e: Exception) {
            Timber.d(e)
            gson = coreUtility.getConfig()
        }
        // A config with no apiRetry counts as nothing saved, so the default from coreUtility is
        // returned instead.
        return if (gson?.apiRetry == null) {
            // default
            coreUtility.getConfig()
        } else {
            // config prefs
            gson
        }
    }

    suspend fun updateLocalAppConfig(config: AppConfig?) {
        // A null config leaves the stored value unchanged.
        if(config == null)
            return
        try {
                // Write errors are logged and dropped, so the caller is not told.
                context.dataStore.updateData { config }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }


}
