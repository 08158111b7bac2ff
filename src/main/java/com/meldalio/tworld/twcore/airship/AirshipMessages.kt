package com.meldalio.tworld.twcore.airship

import com.valsaro.core.model.models.messages.MessageAttribute
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Singleton

@Singleton
class AirshipMessages {
    init {
        MessageCenter.shared().inbox.messages
    }

    companion object {
        /**
         * Gets number of unread messages
         */
        @JvmStatic
        val unreadMessageCount: Int
            get() {
                // The list is queried again on every read, so nothing is cached between calls.
                return MessageCenter.shared().inbox.messages
                    .count { !it.isRead }
            }

        /**
         * Get latest feature message or last message if there is no feature message
         */
        @JvmStatic
        fun getLatestFeatureMessage(): Message?{
            // An empty list returns null here, which also keeps the later last() calls from
            // throwing.
            if (MessageCenter.shared().inbox.messages.isEmpty()
            ) {
                return null
            }
            // Sorted by sent date in descending order, so the first match is the newest and last()
            // gives the oldest.
            val sortedMessageList = MessageCenter.shared().inbox.messages
                .sortedByDescending { it.sentDateMS }
            val sortedFeatureMessageList = sortedMessageList.filter {
                // The attribute must equal the exact string "true"; a missing key or any other
                // value does not count.
                it.extrasMap[MessageAttribute.IS_FEATURE_MESSAGE.type] == "true"
            }
            // Return first unread feature message
            if (sortedFeatureMessageList.isNotEmpty()) {
                sortedFeatureMessageList.forEach { message ->
                    if (!message.isRead) {
                        return message
                    }
                }
                return sortedFeatureMessageList.last()
            }
            // If there are no feature messages
            // then return any unread message
            sortedMessageList.forEach { message ->
                if (!message.isRead) {
                    return message
                }
            }
            // If there are no feature messages and no unread messages
            // then return last message
            return sortedMessageList.last()
        }
    }

}
