package com.valsaro.chat

import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import timber.log.Timber

/**
 * This class represents the implementation of the EngagementCallback interface.
 * It handles the callback methods for monitoring engagement errors and responses.
 *
 * @property authParams The authentication params for the engagement; when null, the response is only stored.
 * @property chatHandler The ChatHandlerImpl that receives the engagement response.
 */

class EngagementCallbackImpl(
    val authParams: LPAuthenticationParams?,
    val chatHandler: ChatHandlerImpl,
) : EngagementCallback {

    /**
     * The pending callback runs only when auth params exist. Without them the error is only
     * logged.
     */
    override fun a(errorType: MonitoringErrorType, exception: Exception?) {
        Timber.tag("<LP-SDK Exception>  LP-SDK engagementList error").d("$errorType ${exception?.message}")
        authParams?.let {
            chatHandler.pendingCallback?.invoke()
        }
    }

    /**
     * The response is stored even when null or without auth params. It is handled further only
     * when auth params exist.
     */
    override fun b(lpEngagementResponse: LPEngagementResponse?) {
        Timber.d("<LP-SDK Messaging>  lpEngagementResponse :: $lpEngagementResponse")
        chatHandler.engagementResponse = lpEngagementResponse
        authParams?.let {
            chatHandler.handleEngagementResponse(lpEngagementResponse, it)
        }
    }
    /**
     * errorType must be non-null here. A null value throws before the shared handler runs.
     */
    override fun d(
        errorType: MonitoringErrorType?,
        exception: java.lang.Exception?
    ) {
        // Handled the same way as the other error callback.
        a(errorType!!, exception)
    }
}
