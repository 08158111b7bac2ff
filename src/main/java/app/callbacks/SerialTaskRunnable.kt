/*
 * Runnable that invokes task once, discards its return value, and logs any Exception instead of
 * letting run throw it; every whois value takes the same path.
 */
package app.callbacks

import apptentive.com.android.concurrent.SerialExecutorQueue
import apptentive.com.android.util.Log
import apptentive.com.android.util.LogTags

class SerialTaskRunnable(val queue: SerialExecutorQueue, val task: Function0<*>, val whois: Int) :
    Runnable {

    override fun run() {
        when (whois) {
            0 -> {
                try {
                    task.invoke()
                } catch (e: Exception) {
                    Log.e(LogTags.a, "Exception while dispatching task", e)
                }
            }
            else -> {
                try {
                    task.invoke()
                } catch (e: Exception) {
                    Log.e(LogTags.a, "Exception while dispatching task", e)
                }
            }

        }

    }

}
