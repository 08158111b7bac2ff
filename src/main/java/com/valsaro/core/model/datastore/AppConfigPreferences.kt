package com.valsaro.core.model.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.valsaro.core.model.models.appconfig.AppConfig
import com.valsaro.core.model.util.CoreUtility
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

private const val CONFIG_FILENAME = "app_config.json"

@Singleton
@Deprecated(
    message = "This is deprecated."
)
class AppConfigPreferences @Inject constructor(
    @ApplicationContext val context: Context,
    val coreUtility: CoreUtility
) {

    companion object {
        val Context.dataStore: DataStore<AppConfig> by dataStore(
            fileName = CONFIG_FILENAME,
            serializer = AppConfigSerializer
        )
    }

    /**
     * This function will return the local app config, falling back to the config of
     * [CoreUtility] when it cannot be read or has no api retry settings.
     */
    suspend fun getLocalAppConfig(): AppConfig? {
        var appConfigVal: AppConfig?

        try {
            // Only the currently stored value is taken; later updates are not observed.
            appConfigVal = context.dataStore.data.first()
        } catch (exception: Exception) {
            Timber.e(exception)
            appConfigVal = coreUtility.getConfig()
        }

        // A config read without apiRetry settings is swapped for the CoreUtility config, which is
        // also what a failed read gives, so callers can still receive null.
        return if (appConfigVal?.apiRetry == null) coreUtility.getConfig() else appConfigVal
    }

    /**
     * This function will update the local app config based on the param.
     */
    suspend fun updateLocalAppConfig(config: AppConfig?) {

        // A null config is not stored, so the existing data is kept.
        if (config == null) {
            return
        }

        try {
            context.dataStore.updateData {
                config
            }
        } catch (exception: Exception) {
            // A failed write is only logged, so callers are not told and the earlier data stays.
            Timber.e(exception)
        }
    }
}
