// Stand-in for the messaging SDK's (com.evdedex) messaging server and its socket, which no registry or
// service here provides: per account it keeps the consumer's profile and one conversation in memory; a
// message or file the consumer sends is stored in the open conversation (state SENT) and every listener
// is told. Nothing leaves the process; no agent answers.
package com.evdedex.messaging

import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.FileMessage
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
    private val messageRows = ArrayList<MessagingChatMessage>()
    private val files = HashMap<Long, FileMessage>()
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
        synchronized(this) { messageRows.add(message) }
        conversation.messages.add(message)
        listeners.forEach { it(conversation) }
        return message
    }

    /**
     * Stores a file the consumer shares (uploaded under files/ of the account) as a file message with
     * its caption.
     */
    @Synchronized
    fun sendFile(brandId: String, type: FileSharingType, uri: String, caption: String?): MessagingChatMessage {
        val document = type == FileSharingType.PDF || type == FileSharingType.DOCX ||
            type == FileSharingType.PPTX || type == FileSharingType.XLSX
        val messageType = if (document) MessagingChatMessage.MessageType.CONSUMER_DOCUMENT else MessagingChatMessage.MessageType.CONSUMER_IMAGE
        val rowId = messageRows.size.toLong()
        val file = FileMessage(uri, type.name, uri, "files/$brandId/${UUID.randomUUID()}", rowId)
        file.a = files.size.toLong()
        files[rowId] = file
        return send(brandId, caption, messageType, type.name.lowercase())
    }

    /** The file of the message with this row id, if it is a file message. */
    @Synchronized
    fun fileMessage(messageRowId: Long): FileMessage? = files[messageRowId]

    @Synchronized
    fun fileMessage(message: MessagingChatMessage): FileMessage? = fileMessage(messageRows.indexOf(message).toLong())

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
        conversations.remove(brandId)?.messages?.forEach { files.remove(messageRows.indexOf(it).toLong()) }
        profiles.remove(brandId)
    }
}
