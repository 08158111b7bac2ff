/*
 * Catches only Exception, so an Exception from task is logged under LogTags.a with its stack trace
 * and stops there, while Errors and other non-Exception Throwables still reach the executing
 * thread.
 */
package app.callbacks

import apptentive.com.android.concurrent.ConcurrentExecutorQueue
import apptentive.com.android.util.Log
import apptentive.com.android.util.LogTags

/**
 * Runs a task of a [ConcurrentExecutorQueue] and logs any exception it throws.
 */
class QueueTaskRunnable(
    private val queue: ConcurrentExecutorQueue,
    private val task: () -> Unit,
    private val type: Int
) : Runnable {
    override fun run() {
        // Both type values run the task with the same logging.
        when (type) {
            0 -> {
                try {
                    task()
                } catch (e: Exception) {
                    Log.e(LogTags.a, "Exception while dispatching task", e)
                }
            }
            else -> {
                try {
                    task()
                } catch (e: Exception) {
                    Log.e(LogTags.a, "Exception while dispatching task", e)
                }
            }
        }
    }
}
