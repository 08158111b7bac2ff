/*
 * Asks the chat handler to fetch the engagement with no authentication parameters, resolving the
 * lazy handler only when invoked.
 */
package com.valsaro.chat

import kotlinx.coroutines.CoroutineScope

internal class EngagementResponseCoroutine(private val chatHandler: Lazy<ChatHandlerImpl>) {

    @Suppress("UnusedParameter")
    operator fun invoke(scope: CoroutineScope) {
        chatHandler.value.fetchEngagement(lpAuthenticationParams = null)
    }
}
