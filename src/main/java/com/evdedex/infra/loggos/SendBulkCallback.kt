/*
 * Logs the result of a Loggos upload: an info message on success, or the exception on failure. The
 * response text is ignored.
 */
package com.evdedex.infra.loggos

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog

private const val TAG = "LoggosUploader"

class SendBulkCallback() : ICallback<String, Throwable> {
    override fun onSuccess(t: String?) {
        LPLog.info(TAG, "Successfully uploaded report to Loggos.")
    }

    override fun onError(exception: Throwable) {
        LPLog.logException(TAG, "Error uploading report to Loggos.", exception)
    }
}
