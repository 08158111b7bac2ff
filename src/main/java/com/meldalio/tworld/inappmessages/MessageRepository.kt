/*
 * Singleton that wraps the Airship Message Center inbox in cold Kotlin flows. Each flow starts one
 * inbox fetch when it is collected and emits from the fetch callback. Depending on the method, it
 * emits the converted message list, the fetch success flag, or summary data for a message bubble.
 * Two fields keep the last converted lists: the private cachedMessages, written by fetchMessages,
 * and the public latestMessages, written by getMessageBubbleData. An inbox listener is registered
 * once, when the object is first accessed.
 */
package com.meldalio.tworld.inappmessages

import com.valsaro.core.model.models.messages.Message
import com.valsaro.core.model.models.messages.MessageBubbleData
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import app.callbacks.MessageInboxListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object MessageRepository {

    private var cachedMessages: List<Message> = emptyList()
    /**
     * Starts as the same empty list as cachedMessages; after that, only getMessageBubbleData
     * replaces it.
     */
    var latestMessages: List<Message> = cachedMessages

    init {
        MessageCenter.shared().inbox
            .addListener(MessageInboxListener())
    }

    @Synchronized
    fun fetchMessages(): Flow<List<Message>> = callbackFlow {
        val callback = Inbox.FetchMessagesCallback {
            // A failed fetch yields an empty list rather than an error, so collectors see the same
            // value for a failure and an empty inbox.
            cachedMessages = if (it) {
                Message.fromAirship(MessageCenter.shared().inbox.messages)
            } else {
                emptyList()
            }
            trySend(cachedMessages)
        }
        MessageCenter.shared().inbox.fetchMessages(callback)
        awaitClose()
    }


    @Synchronized
    fun fetchMessagesStatus(): Flow<Boolean> = callbackFlow {
        val callback = Inbox.FetchMessagesCallback {
            trySend(it)
        }
        MessageCenter.shared().inbox.fetchMessages(callback)
        awaitClose()
    }

    @Synchronized
    fun getMessageBubbleData(): Flow<MessageBubbleData> = callbackFlow {
        // Replaced only when messages exist, so an empty or failed fetch sends the previous value;
        // on the first callback that is the default MessageBubbleData.
        var bubbleData = MessageBubbleData()
        val callback = Inbox.FetchMessagesCallback {
            latestMessages = if (it) {
                // Snapshot of all inbox messages, newest first
                val inboxMessages = MessageCenter.shared().inbox.messages
                Message.fromAirship(inboxMessages)
            } else {
                emptyList()
            }
            if (latestMessages.isNotEmpty()) {
                // Heading, image and id come from the first sorted message; unreadMessageCount counts
                // only the inbox messages that are still unread.
                bubbleData = MessageBubbleData(
                    title = latestMessages[0].title,
                    imageUrl = latestMessages[0].imageUrl,
                    messageId = latestMessages[0].messageId,
                    unreadMessageCount = MessageCenter.shared().inbox.unreadCount,
                )
            }
            trySend(bubbleData)
        }
        MessageCenter.shared().inbox.fetchMessages(callback)
        awaitClose()
    }
}
