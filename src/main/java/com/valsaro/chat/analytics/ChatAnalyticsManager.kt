/*
 * Reports a "Chat Start" analytics event through the injected helper, tagged with the screen name
 * and an optional source that is put into the properties map even when null.
 */
package com.valsaro.chat.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatAnalyticsManager @Inject constructor(
    val analyticsHelper: IAnalyticsHelper,
) {
    fun trackChatStart(screenName: String, source: String?) {
        analyticsHelper.trackEvent(
            "Event Attribute",
            "Chatbot",
            name = "Chat Start",
            props = mapOf("screen_name" to screenName, "source" to source),
        )
    }
}
