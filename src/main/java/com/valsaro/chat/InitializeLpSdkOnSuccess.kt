/*
 * Marks the SDK initialized and starts the chat flow only when initialization came from a chat
 * icon click with a known screen name.
 */
package com.valsaro.chat

internal class InitializeLpSdkOnSuccess(
    private val chatHandler: Lazy<ChatHandlerImpl>,
    private val chatIconClick: Boolean,
    private val screenName: String?,
) {

    operator fun invoke() {
        chatHandler.value.isLpInitialized = true
        if (chatIconClick && screenName != null) {
            chatHandler.value.startChatFlow()
        }
    }
}
