// Stand-in for the messaging SDK's (com.evdedex) messaging server and its socket, which no registry or
// service here provides: per account it keeps the consumer's profile and one conversation in memory; a
// message or file the consumer sends is stored in the open conversation (state SENT) and every listener
// is told. Nothing leaves the process; no agent answers.
package com.evdedex.messaging

import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.UserProfile
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object MessagingServer {
    class Conversation(val brandId: String, val dialogId: String = UUID.randomUUID().toString()) {
        val messages = CopyOnWriteArrayList<MessagingChatMessage>()
        var open = true
        var unread = 0
    }

    private val profiles = HashMap<String, UserProfile>()
    private val conversations = HashMap<String, Conversation>()
    val listeners = CopyOnWriteArrayList<(Conversation) -> Unit>()

    @Synchronized
    fun setUserProfile(brandId: String, profile: UserProfile) {
        profiles[brandId] = profile
    }

    @Synchronized
    fun userProfile(brandId: String): UserProfile? = profiles[brandId]

    /** The open conversation of the account; a new one when there is none or the last was resolved. */
    @Synchronized
    fun conversation(brandId: String): Conversation =
        conversations[brandId]?.takeIf { it.open } ?: Conversation(brandId).also { conversations[brandId] = it }

    @Synchronized
    fun hasActiveConversation(brandId: String): Boolean =
        conversations[brandId]?.let { it.open && it.messages.isNotEmpty() } ?: false

    @Synchronized
    fun unreadCount(brandId: String): Int = conversations[brandId]?.unread ?: 0

    fun send(
        brandId: String,
        text: String?,
        type: MessagingChatMessage.MessageType = MessagingChatMessage.MessageType.CONSUMER,
        contentType: String = "text/plain",
    ): MessagingChatMessage {
        val conversation = conversation(brandId)
        val message = MessagingChatMessage(
            profiles[brandId]?.firstName ?: "consumer", text, System.currentTimeMillis(), conversation.dialogId,
            UUID.randomUUID().toString(), type, MessagingChatMessage.MessageState.SENT,
            conversation.messages.size, contentType, EncryptionVersion.NONE
        )
        conversation.messages.add(message)
        listeners.forEach { it(conversation) }
        return message
    }

    /** Marks the conversation read: the consumer has seen it. */
    @Synchronized
    fun markRead(brandId: String) {
        conversations[brandId]?.let { it.unread = 0 }
    }

    /** Resolves (closes) the account's conversation; the next message opens a new one. */
    fun resolve(brandId: String) {
        val conversation = synchronized(this) { conversations[brandId] } ?: return
        conversation.open = false
        listeners.forEach { it(conversation) }
    }

    @Synchronized
    fun clear(brandId: String) {
        conversations.remove(brandId)
        profiles.remove(brandId)
    }
}
