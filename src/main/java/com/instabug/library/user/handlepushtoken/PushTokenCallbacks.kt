/*
 * Handles the result of sending a push notification token: on success it logs the response code
 * and runs the optional completion, and on failure it only logs the error, so the completion does
 * not run.
 */
package com.instabug.library.user.handlepushtoken

import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger

internal class PushTokenCallbacks(
    private val completion: Runnable?
) : Request.Callbacks<RequestResponse, Throwable> {
    override fun onSuccess(response: RequestResponse) {
        InstabugSDKLogger.g("IBG-Core", "Push Notification Token Send successfully ${response.responseCode}")
        completion?.run()
    }

    override fun onFailure(error: Throwable) {
        InstabugSDKLogger.e("IBG-Core", "Push Notification Token failed to send $error")
    }
}
