package com.garnolia.backgroundengine.backgroundappengine

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garnolia.backgroundengine.utils.PermissionUtil
import com.garnolia.backgroundengine.utils.logLibraryMessage

/**
 * Periodic check of the engine's permissions; the result goes out as a "permissions-status"
 * broadcast that the data repository turns into EngineData.PermissionsStatus.
 */
class LocationWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val permissions = PermissionUtil.getPermissionsStatus(applicationContext)
        logLibraryMessage(LocationWorker::class.java, "Permissions: $permissions")
        applicationContext.sendBroadcast(
            Intent(PERMISSIONS_STATUS_ACTION)
                .setPackage(applicationContext.packageName)
                .putExtra(PERMISSIONS_STATUS_EXTRA, permissions)
        )
        return Result.success()
    }

    companion object {
        const val LOCATION_WORKER_TAG = "location-worker"
        const val PERMISSIONS_STATUS_ACTION = "permissions-status"
        const val PERMISSIONS_STATUS_EXTRA = "permissions"
    }
}
