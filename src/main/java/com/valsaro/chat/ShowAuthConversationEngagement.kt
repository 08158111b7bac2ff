/*
 * Opens an authenticated conversation when the engagement experience is on, choosing the first
 * matching path: a pending hide request forces a step-up and opens the conversation directly, a
 * cached engagement response is handled, otherwise an engagement is fetched.
 */
package com.valsaro.chat

import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams
import timber.log.Timber

internal class ShowAuthConversationEngagement(
    private val chatHandler: Lazy<ChatHandlerImpl>,
    private val lpAuthenticationParams: LPAuthenticationParams,
    private val conversationViewParams: ConversationViewParams,
) {

    operator fun invoke() {
        // Timber.tag applies only to the next log call on this thread, so it tags just the line
        // after it.
        Timber.tag("<LP-SDK> ")
        Timber.d("isEngagementExp true")
        when {
            chatHandler.value.hideRequested -> {
                Timber.tag("LP-SDK")
                Timber.d("isForStepUp ${chatHandler.value.hideRequested}")
                // This changes the caller's parameter object, so the step-up flag stays set on it
                // after this call.
                lpAuthenticationParams.performStepUp = true
                // The SDE with the current activity, screen and source names is sent before the
                // conversation opens.
                chatHandler.value.lpSdkHandler.sendSde(
                    chatHandler.value.currentActivity,
                    chatHandler.value.screenName,
                    chatHandler.value.sourceName,
                )
                chatHandler.value.openConversation(conversationViewParams, lpAuthenticationParams)
            }

            chatHandler.value.engagementResponse != null -> {
                chatHandler.value.handleEngagementResponse(
                    chatHandler.value.engagementResponse!!,
                    lpAuthenticationParams,
                )
            }

            else -> {
                chatHandler.value.fetchEngagement(lpAuthenticationParams)
            }
        }
    }
}
