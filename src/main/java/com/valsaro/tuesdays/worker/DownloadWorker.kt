/*
 * Background job that fetches the app configuration from the network and stores it locally.
 * WorkManager creates the worker itself, so its dependencies come from a Hilt entry point on the
 * singleton component rather than constructor injection. Only a Success result is cast to
 * AppConfig and saved.
 */
package com.valsaro.tuesdays.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.util.ResultWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ApiRepository

class DownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val hiltEntryPoint =
                EntryPointAccessors.fromApplication(applicationContext, WorkerDependencies::class.java)

            val configRepository = hiltEntryPoint.getConfigRepository()
            // makeApiCall wraps the fetch and returns a ResultWrapper instead of the raw config.
            val result = configRepository.makeApiCall(Dispatchers.IO, "APP_CONFIG") {
                configRepository.fetchAppConfig()
            }

            if (result is ResultWrapper.Success<*>) {
                hiltEntryPoint.getPreferences().updateLocalAppConfig(result.value as AppConfig)
            }

            // A non-Success wrapper also ends here, so a failed fetch is retried only when it
            // throws.
            Result.success()
        } catch (e: Exception) {
            // Any failure schedules the work again
            Result.retry()
        }
    }

    /**
     * Both accessors must be bound in the singleton Hilt graph, or fromApplication fails inside
     * the try.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerDependencies {
        fun getPreferences(): AppConfigPreferences
        fun getConfigRepository(): ApiRepository
    }
}
