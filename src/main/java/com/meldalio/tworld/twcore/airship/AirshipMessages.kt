package com.meldalio.tworld.twcore.airship

import com.valsaro.core.model.models.messages.MessageAttribute
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Singleton

@Singleton
class AirshipMessages {
    init {
        MessageCenter.i().g.f(null)
    }

    companion object {
        /**
         * Gets number of unread messages
         */
        @JvmStatic
        val unreadMessageCount: Int
            get() {
                // The list is queried again on every read, so nothing is cached between calls.
                return MessageCenter.i().g
                    .f(null)
                    .count { it.m }
            }

        /**
         * Get latest feature message or last message if there is no feature message
         */
        @JvmStatic
        fun getLatestFeatureMessage(): Message?{
            // An empty list returns null here, which also keeps the later last() calls from
            // throwing.
            if (MessageCenter.i().g
                .f(null).isEmpty()
            ) {
                return null
            }
            // Sorted by d in descending order, so the first match has the largest d and last()
            // gives the smallest.
            val sortedMessageList = MessageCenter.i().g
                .f(null).sortedByDescending { it.d }
            val sortedFeatureMessageList = sortedMessageList.filter {
                // The attribute must equal the exact string "true"; a missing key or any other
                // value does not count.
                it.c[MessageAttribute.IS_FEATURE_MESSAGE.type] == "true"
            }
            // Return first unread feature message
            if (sortedFeatureMessageList.isNotEmpty()) {
                sortedFeatureMessageList.forEach { message ->
                    if (message.m) {
                        return message
                    }
                }
                return sortedFeatureMessageList.last()
            }
            // If there are no feature messages
            // then return any unread message
            sortedMessageList.forEach { message ->
                if (message.m) {
                    return message
                }
            }
            // If there are no feature messages and no unread messages
            // then return last message
            return sortedMessageList.last()
        }
    }

}
