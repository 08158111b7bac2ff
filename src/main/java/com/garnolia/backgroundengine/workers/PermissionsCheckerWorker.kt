/*
 * A WorkManager coroutine worker that, whenever it runs, only logs the current time under the
 * library tag and reports success; it takes no input.
 */
package com.garnolia.backgroundengine.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garnolia.backgroundengine.utils.logLibraryMessage
import java.text.SimpleDateFormat
import java.util.Date

class PermissionsCheckerWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // Uses a 12-hour clock with an AM/PM marker and a two-digit year, in the default locale.
        val currentTimeStamp = SimpleDateFormat("dd-MM-yy hh:mm:ss aa")
            .format(Date())

        logLibraryMessage(PermissionsCheckerWorker::class.java, "Timer event received on: $currentTimeStamp")

        return Result.success()
    }

    companion object {
    }
}
