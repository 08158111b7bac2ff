/*
 * Runs in the background to fetch the launch animations named in the locally stored app config,
 * one for on days and one for off days. doWork gets AppConfigPreferences and CoreUtility from the
 * application's singleton Hilt graph through the WorkerDependencies entry point. It then reads the
 * config and passes each URL that is present to downloadAndCacheAnimation, together with a fixed
 * file name.
 */
package com.valsaro.tmtnetworking.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.CoreUtility
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import logging.Logger

/**
 * This class is responsible for execute a LottieWorker service.
 */
class TMTLottieWorker(
    context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerDependencies {
        fun getTmtAppConfigPreferences(): AppConfigPreferences
        fun getCoreUtility(): CoreUtility
    }

    override suspend fun doWork(): Result {
        return try {
            Logger.debug("TMTLottieWorker is Started")

            // Retrieve dependency using ServiceLocator
            val dependencies = EntryPointAccessors.fromApplication(applicationContext, WorkerDependencies::class.java)

            val tmtDataStore = dependencies.getTmtAppConfigPreferences()
            val appConfig = tmtDataStore.getLocalAppConfig()
            // A missing config or URL skips only that download, and the other one still runs.
            appConfig?.launchAnimation?.config?.onDay?.url?.let { url ->
                dependencies.getCoreUtility().downloadAndCacheAnimation(url, "on_day_1.json")
            }
            appConfig?.launchAnimation?.config?.offDay?.url?.let { url ->
                dependencies.getCoreUtility().downloadAndCacheAnimation(url, "off_day_1.json")
            }

            Result.success()
        } catch (e: Exception) {
            Logger.error(e)
            Result.failure()
        }
    }

}
