/*
 * Decides how chat starts once the messaging SDK is ready, by waiting for the check of whether a
 * conversation is active. With no active conversation it runs the start-chat flow. With an active
 * one it picks a path from the authentication state. A valid auth level opens the authenticated
 * conversation on the main dispatcher. Otherwise a feature flag chooses between the login dialog
 * and the unauthenticated paths. The login path posts an alert to the UI thread, fires the shared
 * pendingCallback, then launches onLoginDialogShown on the main dispatcher.
 */
package com.valsaro.chat

import com.meldalio.tworld.reusables.utils.LoggerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Checks whether a conversation is active. If so, continues with the
 * active-conversation flow, otherwise starts the chat flow.
 */
internal suspend fun ChatHandlerImpl.checkLPInitializedFlow() {
    // Suspends until the async check finishes, so the routing below always sees the real result.
    val isConversationActive = isConversationActiveAsync().await()
    Timber.d("<LP-SDK Messaging>  Conversation is active: $isConversationActive")
    LoggerUtils.logAuth(
        "checkLPInitializedFlow",
        "isConversationActive $isConversationActive"
    )
    if (isConversationActive) {
        checkConversationActiveFlow()
    } else {
        startChatFlow()
    }
}

/**
 * Routes an active conversation to the authenticated chat, the login dialog
 * or the unauthenticated experience.
 */
private fun ChatHandlerImpl.checkConversationActiveFlow() {
    LoggerUtils.logAuth("checkConversationActiveFlow", authServiceProvider.getAuthLevel())
    // A null isAuthenticatedFlow counts as false here, so only a valid auth level can let it
    // through.
    if (isAuthenticatedFlow == true || lpSdkHandler.isValidAuthLevelForChat()) {
        Timber.d(
            "<LP-SDK Messaging>  isAuthenticatedFlow: $isAuthenticatedFlow unionToken " +
                "${authServiceProvider.getUserProfile()?.profile?.userProfile?.unionToken != null}"
        )
        // For example, isAuthenticatedFlow true but an invalid auth level falls to the flag check
        // below instead of the authenticated conversation.
        if (lpSdkHandler.isValidAuthLevelForChat()) {
            Timber.d("<LP-SDK Messaging>  validAuthLevelForChat: true")
            // Each call builds a new main-dispatcher scope for the conversation start.
            CoroutineScope(Dispatchers.Main).launch {
                startAuthenticatedConversation()
            }
        } else {
            Timber.d("<LP-SDK Messaging>  validAuthLevelForChat: true")
            // Reached only when the flow is flagged authenticated but the auth level is not yet
            // valid.
            checkExperienceFlag(
                "chat_authenticated_experience",
                { showLoginDialog() },
                { startUnAuthChatFlow() }
            )
        }
    } else {
        Timber.d(
            "<LP-SDK Messaging>  isAuthenticatedFlow: $isAuthenticatedFlow unionToken " +
                "${authServiceProvider.getUserProfile()?.profile?.userProfile?.unionToken != null}"
        )
        // Neither authenticated nor at a valid level, so the flag picks between the
        // unauthenticated experience callbacks.
        checkExperienceFlag(
            "chat_authenticated_experience",
            { onUnAuthExperienceEnabled() },
            { onUnAuthExperienceDisabled() }
        )
    }
}

/**
 * Asks the user to log in before the authenticated chat can continue.
 */
private fun ChatHandlerImpl.showLoginDialog() {
    val title = currentActivity.getString(2132024942)
    val message = currentActivity.getString(2132024939)
    val positiveButtonText = currentActivity.getString(2132024940)
    val negativeButtonText = currentActivity.getString(2132024941)
    // The strings are read first, and only the alert itself is posted to the UI thread.
    currentActivity.runOnUiThread {
        showLoginAlert(title, message, positiveButtonText, negativeButtonText)
    }
    // Runs without waiting for the user to answer the alert.
    pendingCallback?.invoke()
    CoroutineScope(Dispatchers.Main).launch {
        onLoginDialogShown()
    }
}
