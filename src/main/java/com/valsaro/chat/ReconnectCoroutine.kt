/*
 * Re-authenticates the chat SDK with the union token from the handler's reconnectUnionToken. With
 * a token and an initialized SDK, it opens a reconnect trace span, installs that span's collector
 * for telemetry and hands new authentication parameters to the messaging instance. With a token
 * but no initialized SDK, it only records that the reconnect was cancelled. Without a token, it
 * sends a user whose chat is not authorized to the welcome onboarding route.
 */
package com.valsaro.chat

import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceSpanCollector
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.sdk.api.EvdeDex
import com.valsaro.core.navigation.Route
import kotlinx.coroutines.CoroutineScope

internal class ReconnectCoroutine(private val chatHandler: Lazy<ChatHandlerImpl>) {

    @Suppress("UnusedParameter")
    suspend operator fun invoke(scope: CoroutineScope) {
        val unionToken = chatHandler.value.reconnectUnionToken()
        unionToken?.let {
            // The token becomes the auth key of fresh parameters that both branches below use.
            var lpAuthenticationParams = LPAuthenticationParams().apply { authKey = it }
            LPLog.j("EvdeDex", "Reconnecting")
            val sdkInitialized = EvdeDex.isInitialized()
            if (sdkInitialized) {
                val collector = LPTraceSpanCollector(maxSpans = 0)
                val reconnectSpan = collector.startSpan(LPTraceType.RECONNECT_AFTER_TOKEN_EXPIRED, emptyList())
                // The span is made active and the collector installed before the analytics and
                // authentication calls below run.
                collector.activeSpan = reconnectSpan
                LPTelemetryManager.collector = collector
                reconnectSpan.addStringAttribute(LPTelemetryAttributeKey.LP_ACCOUNT_ID, EvdeDex.accountId)

                LPAnalyticsFacadeWrapper.h(
                    LPAPIVersion.VERSION_2,
                    EvdeDex.accountId,
                    lpAuthenticationParams,
                    null,
                )

                val messaging = MessagingFactory.getInstance().messaging
                LPLog.b(
                    "Messaging",
                    "reconnect: set a new authentication key for brand with lpAuthenticationParams of type " +
                        lpAuthenticationParams.authType,
                )
                messaging.setAuthenticationParams(
                    EvdeDex.accountId,
                    lpAuthenticationParams,
                    null,
                    false,
                )
            } else {
                // This message goes to the analytics call below, where the success branch passes
                // null, and also to the error log.
                val message = "SDK is not initialized. Cancelling reconnect."
                LPAnalyticsFacadeWrapper.h(
                    LPAPIVersion.VERSION_2,
                    EvdeDex.accountId,
                    lpAuthenticationParams,
                    message,
                )

                LPLog.e(
                    "EvdeDex",
                    ErrorCode.ERR_0000011C,
                    message,
                )
            }
        }

        // Runs only when no token was obtained, since the let block above takes every non-null
        // token; a chat that is already authorized leaves navigation unchanged.
        unionToken ?: kotlin.run {
            if (!chatHandler.value.lpSdkHandler.isChatAuthorized()) {
                chatHandler.value.navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
            }
        }
    }
}
