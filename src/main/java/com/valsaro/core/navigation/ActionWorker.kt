/*
 * Background worker that checks its input for an action id and succeeds or fails on that check.
 * doWork runs on the IO dispatcher and reaches singletons through a Hilt entry point rather than
 * through its assisted constructor. When an id is present, it returns its own input Data as
 * output.
 */
package com.valsaro.core.navigation

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsaro.core.model.util.AppApiMonitor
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
class ActionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {
    companion object

    /**
     * Lets the worker fetch singleton-scoped objects from the application component at run time.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface WorkerProviderEntryPoint {
        fun getNavigationManager(): NavigationManager
        fun getAppApiMonitor(): AppApiMonitor
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val appContext: Context = applicationContext
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(appContext, WorkerProviderEntryPoint::class.java)
        Timber.d("Do Work Started")
        hiltEntryPoint.getNavigationManager()
        hiltEntryPoint.getAppApiMonitor()
        // A missing key and an empty value both become the empty string and end in failure;
        // enqueueActionWorker is what writes this key.
        val actionId: String = inputData.getString("ACTION_ID") ?: ""
        if (actionId == "") {
            Timber.d("Action Id missing")
            return@withContext Result.failure()
        }
        try {
            // Output is the same input Data, so ACTION_ID passes through to anyone watching the
            // finished work.
            val outputData = inputData

            Result.success(outputData)
        } catch (error: Exception) {
            Timber.d("$error")
            Result.failure()
        }
    }
}
