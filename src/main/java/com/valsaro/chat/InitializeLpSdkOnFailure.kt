/*
 * Marks the SDK as not initialized on the chat handler after initialization fails.
 */
package com.valsaro.chat

internal class InitializeLpSdkOnFailure(private val chatHandler: Lazy<ChatHandlerImpl>) {

    operator fun invoke() {
        chatHandler.value.isLpInitialized = false
    }
}
