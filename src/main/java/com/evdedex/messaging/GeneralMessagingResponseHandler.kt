/*
 * Maps the type string of an incoming socket message to the handler for it, covering two messaging
 * notification types. Each call builds a new handler bound to the shared Messaging instance.
 * Unknown types are logged as errors and yield null.
 */
package com.evdedex.messaging

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.infra.network.socket.GeneralResponseHandler
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler
import com.evdedex.messaging.network.socket.MessagingEventNotificationHandler

open class GeneralMessagingResponseHandler(private val messaging: Messaging): GeneralResponseHandler() {

    /**
     * Matching is exact and case-sensitive, so "cqm.exconversationchangenotification" falls to the
     * else branch, and callers must cope with the null result.
     */
    public override fun getResponseHandler(messageType: String): BaseResponseHandler? {
        when {
            "cqm.ExConversationChangeNotification".equals(messageType) -> {
                LPLog.d(
                    "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                    "Creating general response - ExConversationChangeNotification - for message type :$messageType"
                )
                // A fresh handler is created for each lookup; no handler instance is reused
                // between messages.
                return ExConversationChangeNotificationResponseHandler(messaging)
            }
            "ms.MessagingEventNotification" == messageType -> {
                LPLog.d(
                    "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                    "Creating general response - MessagingEventNotification - for message type :$messageType"
                )
                return MessagingEventNotificationHandler(messaging)
            }
            else -> {
                LPLog.e(
                    "FLOW_RESPONSES_GeneralMessagingResponseHandler",
                    ErrorCode.ERR_000000BC,
                    "Couldn't find general response for message type :$messageType"
                )
                return null
            }
        }
    }
}
