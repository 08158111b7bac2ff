/*
 * Handles the result of a CSDS request made by a CSDSTask. A non-empty domain map is passed to the
 * task's paramsCache.e, and then the task's next step starts with empty arguments. An empty or
 * null map, or a request error, is logged and handed to the task's callback inside a block posted
 * on MonitoringFactory.b.a.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.MonitoringFactory

internal class CSDSResponseCallback(private val task: CSDSTask) : ICallback<HashMap<String, String>, Exception> {
    override fun onSuccess(response: HashMap<String, String>?) {
        // Null and empty maps are treated the same way: both count as failure, and the next task
        // is not started.
        if (response == null || response.isEmpty()) {
            LPLog.e(TAG, ErrorCode.ERR_0000000D, "execute: Received empty CSDS domain map")
            // If MonitoringFactory.b.a or task.callback is null, nothing reports the failure
            // beyond the log line.
            MonitoringFactory.b.a?.post {
                task.callback?.onError(Exception("Empty response from CSDS"))
            }
        } else {
            LPLog.j(TAG, response.toString())
            task.paramsCache.e(response)
            LPLog.b(TAG, "Calling the next request...")
            // The task needs a non-null nextTask here, because !! throws otherwise; the next step
            // gets no arguments from this one.
            task.nextTask!!.executeWithEmptyArgs()
        }
    }

    override fun onError(error: Exception) {
        LPLog.f(TAG, ErrorCode.ERR_0000000E, "onError: ", error)
        MonitoringFactory.b.a?.post {
            task.callback?.onError(error)
        }
    }

    companion object {
        private const val TAG = "CSDSTask"
    }
}
