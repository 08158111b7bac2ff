/*
 * Bridges the SDK's logout callbacks into a suspended coroutine, resuming it once on success or
 * once with an error on failure.
 */
package com.valsaro.chat

import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LogoutCallback(
    val chatHandler: ChatHandlerImpl,
    val continuation: Continuation<Unit>,
) : LogoutEvdeDexCallBack {
    override fun onLogoutSucceed() {
        Timber.d("<LP-SDK Messaging>  EvdeDex logging out complete")
        // The caller is resumed before the handler's conversation state, init flag and cached
        // engagement and flag fields are reset.
        continuation.resume(Unit)
        chatHandler.clearConversationState()
        chatHandler.isLpInitialized = false
        chatHandler.engagementResponse = null
        chatHandler.chatFlag = null
        chatHandler.authExperienceFlag = null
        chatHandler.engagementFlag = null
    }

    override fun onLogoutFailed(e: Exception) {
        // The original exception is dropped, and on failure all handler state stays as it was.
        continuation.resumeWithException(ChatHandlerImpl.LogoutFailed("Logout from EvdeDex failed."))
    }
}
