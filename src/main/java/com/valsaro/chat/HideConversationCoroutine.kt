/*
 * Reports the confirm click that ends a chat conversation as one analytics event through the chat
 * handler's analytics helper; it does not hide or end anything itself.
 */
package com.valsaro.chat

import kotlinx.coroutines.CoroutineScope

internal class HideConversationCoroutine(private val chatHandler: Lazy<ChatHandlerImpl>) {

    @Suppress("UnusedParameter")
    operator fun invoke(scope: CoroutineScope) {
        // The two positional strings come before the event name, and event_version is the only
        // property whose value is not a string.
        chatHandler.value.analyticsManager.analyticsHelper.trackEvent(
            "Event Attribute",
            "Chatbot",
            name = "End Chat Confirm Click",
            props = mapOf(
                "action" to "Button Click",
                "label" to "End Conversation",
                "channel" to "Support",
                "screen_name" to "Chat",
                "sub_section" to "Support",
                "sub_category" to "Support",
                "description" to "Popup",
                "event_version" to 2,
                "click_to_action" to "1",
            ),
        )
    }
}
