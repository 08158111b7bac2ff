/*
 * Handles the result of an immediate Loggos upload. Success does nothing. Any failure is logged as
 * a warning, and an SSLPeerUnverifiedException first sends a local certificate_error_action
 * broadcast.
 */
package com.evdedex.infra.loggos

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.utils.LocalBroadcast
import javax.net.ssl.SSLPeerUnverifiedException

private const val TAG = "Loggos"

/**
 * Callback for uploadNow()
 */
class UploadNowCallback() : LoggosUploader.Callback {
    override fun onSuccess(response: String) {
        // no-op
    }

    override fun onError(e: Throwable, loggosConfig: MutableList<String>) {
        if (e is SSLPeerUnverifiedException) {
            LocalBroadcast.sendBroadcast("certificate_error_action")
        }
        LPLog.warn(TAG, "uploadNow: Failed to upload error report to loggos: $e")
    }
}
