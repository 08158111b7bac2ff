/*
 * Opens the conversation directly with the given view and authentication parameters when the
 * engagement experience is off, with no step-up, cached response or fetch.
 */
package com.valsaro.chat

import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams
import timber.log.Timber

internal class ShowAuthConversationNotEngagement(
    private val chatHandler: Lazy<ChatHandlerImpl>,
    private val conversationViewParams: ConversationViewParams,
    private val lpAuthenticationParams: LPAuthenticationParams,
) {

    operator fun invoke() {
        Timber.tag("<LP-SDK> ")
        Timber.d("showOnlyConversation isEngagementExp False")
        chatHandler.value.openConversation(conversationViewParams, lpAuthenticationParams)
    }
}
