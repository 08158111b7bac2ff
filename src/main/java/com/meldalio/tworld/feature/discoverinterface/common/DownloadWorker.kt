/*
 * Refreshes the locally stored app configuration as background work run by WorkManager, on the IO
 * dispatcher. Its dependencies come from a Hilt singleton entry point looked up at run time, not
 * from the constructor. The steps run in a fixed order: evict one cache entry, call the
 * repository, then persist the returned config only on success. Any exception thrown on this path
 * makes WorkManager schedule a retry instead of reporting failure.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
@StabilityInferred(parameters = 0)
class DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Timber.tag("doWork").d("Notification received")

        //fetch component here
        try {
            // The entry point is resolved from the application context on each run, so the
            // repository, preferences and cache manager are the singleton-scoped instances.
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                DownloadWorkerProviderEntryPoint::class.java
            )

            val cacheManager = entryPoint.getCacheManager()
            // This runs before the repository call; if the eviction throws, the catch below
            // returns retry and the repository is never called.
            cacheManager.evictCache("tuesday/auth/config", "APP_CONFIG")

            val discoverRepository = entryPoint.getDiscoverRepository()
            val appConfigRes = discoverRepository.setAdaptiveLinkEnabled(false)
            // Error or other non-success results skip the update but still fall through to
            // Result.success(), so WorkManager does not retry them.
            if (appConfigRes is NetworkResult.Success) {
                // A null data payload is passed through and ignored by updateLocalAppConfig,
                // leaving the stored config unchanged.
                entryPoint.getAppConfigPreferences()
                    .updateLocalAppConfig(appConfigRes.response?.data)
            }
            Result.success()
        } catch (e: Exception) {
            // updateLocalAppConfig catches its own write errors, so the exceptions that reach here
            // come from the entry point, eviction or repository.
            Result.retry()
        }
    }

    companion object

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DownloadWorkerProviderEntryPoint {

        fun getDiscoverRepository(): IDiscoverRepository

        fun getAppConfigPreferences(): AppConfigPreferences

        fun getCacheManager(): CacheManager
    }
}
