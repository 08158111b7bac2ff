package com.meldalio.tworld.inappmessages

import com.valsaro.core.model.models.messages.Message
import com.valsaro.core.model.models.messages.MessageBubbleData
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import app.callbacks.MessageInboxListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.ArrayList
import java.util.Collections

object MessageRepository {

    private var cachedMessages: List<Message> = emptyList()
    /**
     * Starts as the same empty list; in this object only getMessageBubbleData reassigns it.
     */
    var latestMessages: List<Message> = cachedMessages

    /**
     * Runs once, on first access to the object, so the listener is added only once.
     */
    init {
        MessageCenter.i().g.a
            .add(MessageInboxListener())
    }

    @Synchronized
    fun fetchMessages(): Flow<List<Message>> = callbackFlow {
        val callback = Inbox.FetchMessagesCallback {
            // A failed fetch resets the cache to empty rather than keeping older messages.
            cachedMessages = if (it) {
                Message.fromAirship(MessageCenter.i().g.f(null))
            } else {
                emptyList()
            }
            trySend(cachedMessages)
        }
        MessageCenter.i().g.c(callback)
        // Suspends until the collector cancels, so the flow never completes on its own.
        awaitClose()
    }


    @Synchronized
    fun fetchMessagesStatus(): Flow<Boolean> = callbackFlow {
        val callback = Inbox.FetchMessagesCallback {
            trySend(it)
        }
        MessageCenter.i().g.c(callback)
        awaitClose()
    }

    @Synchronized
    fun getMessageBubbleData(): Flow<MessageBubbleData> = callbackFlow {
        // Declared outside the callback, so an empty result re-sends the last bubble instead of a
        // blank one.
        var bubbleData = MessageBubbleData()
        val callback = Inbox.FetchMessagesCallback {
            latestMessages = if (it) {
                val inbox = MessageCenter.i().g
                // Snapshot of all inbox messages, sorted with the inbox comparator
                val inboxMessages = synchronized(Inbox.x) {
                    ArrayList(Inbox.d(inbox.c.values, null)).also { sorted ->
                        Collections.sort(sorted, Inbox.w)
                    }
                }
                Message.fromAirship(inboxMessages)
            } else {
                emptyList()
            }
            if (latestMessages.isNotEmpty()) {
                // Heading, image and id come from the first sorted message; unreadMessages counts
                // every message, e.g. 5 messages give 5.
                bubbleData = MessageBubbleData(
                    heading = latestMessages[0].title,
                    imageUrl = latestMessages[0].imageUrl,
                    customId = latestMessages[0].messageId,
                    unreadMessages = latestMessages.size,
                )
            }
            trySend(bubbleData)
        }
        MessageCenter.i().g.c(callback)
        awaitClose()
    }
}
