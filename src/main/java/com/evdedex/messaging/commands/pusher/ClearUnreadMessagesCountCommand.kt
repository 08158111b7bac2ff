package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Command
import com.evdedex.infra.ForegroundService
import com.evdedex.infra.ICallback
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPutRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback

import org.json.JSONObject

/**
 * This command is responsible for clearing unread messages count on pusher
 */
class ClearUnreadMessagesCountCommand(
    private val messagingController: Messaging,
    private val brandId: String
): Command {
    private val LOG_TAG = "ClearUnreadMessagesCountCommand"

    private val callback: ICallback<Any, Exception>? = null

    override fun execute() {
        // Skips when a request is already in flight or the brand is not in the foreground.
        if (!isRequestInProgress && ForegroundService.getInstance().isBrandForeground(brandId)) {
            // Set before any network work, so a second execute is also ignored while this one
            // waits for connectivity.
            isRequestInProgress = true
            val domain: String = messagingController.mAccountsController.getServiceUrl(brandId, "pusher")
            val url = String.format(
                "https://%s/api/account/%s/device/clear-badge-count",
                domain,
                brandId
            )
            when {
                // Without a connection, sending is deferred to
                // SynchronizedInternetConnectionCallback until the network is available.
                InternetConnectionService.isNetworkAvailable() -> sendClearBadgeRequest(url)
                else -> SynchronizedInternetConnectionCallback { sendClearBadgeRequest(url);}.execute()
            }
        } else {
            LPLog.i(LOG_TAG, "Unread count is already cleared. Ignore request.")
        }
    }

    private fun sendClearBadgeRequest(url: String) {
        // The token is read when sending, not when the command was created, so a deferred send
        // uses the current token.
        val token = messagingController.mAccountsController?.getToken(brandId)
        if (token.isNullOrEmpty()) {
            LPLog.e(LOG_TAG, ErrorCode.ERR_00000169, "Authorization failed. Token is missing")
            callback?.onError(Exception("Authorization failed. Token is missing"))
        } else {
            val jsonObj = JSONObject()
            try {
                jsonObj.put("consumerId", messagingController.mAmsUsers?.getConsumerId(brandId))
            } catch (e: Exception) {
                isRequestInProgress = false
                LPLog.e(LOG_TAG, ErrorCode.ERR_0000016A, "getBody: ", e)
            }
            val request = HttpPutRequest(url, LPTraceType.PUSHER_CLEAR_BADGE_COUNT_REQ)
            request.body = LPJSONObjectBody(jsonObj)
            request.addHeader("authorization", "bearer $token")
            request.callback = object : ICallback<String?, Exception> {
                override fun onSuccess(response: String?) {
                    // Both outcomes clear the flag, so a later execute can send again.
                    isRequestInProgress = false
                }

                override fun onError(error: Exception?) {
                    isRequestInProgress = false
                    callback?.onError(error)
                    LPLog.e(LOG_TAG, ErrorCode.ERR_0000016B, "sendClearBadgeRequest: ", error)
                }
            }
            LPLog.i(LOG_TAG, "Sending clear-badge-count to pusher")
            HttpHandler.submit(request)
        }
    }

    companion object {
        /**
         * Shared by all instances, so at most one clear-badge request is started at a time across
         * the process.
         */
        var isRequestInProgress = false
    }
}
