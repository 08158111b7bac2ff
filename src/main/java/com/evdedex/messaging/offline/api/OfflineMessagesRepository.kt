/*
 * Declares per-conversation message storage: each conversation keeps a set of message ids, and
 * loadMessages reads back message strings for given ids. Single messages can be updated, deleted
 * or checked as sent.
 */
package com.evdedex.messaging.offline.api

import java.util.ArrayList

interface OfflineMessagesRepository {
    fun clearAll()
    fun getMessageIds(conversationId: String): Set<String>?
    fun saveMessageIds(conversationId: String, data: Set<String>)
    fun deleteMessage(messageId: String)
    fun updateMessage(messageId: String, messageJson: String?)
    fun loadMessages(conversationId: String, messageIds: Set<String>): ArrayList<String>
    fun resetMessages(conversationId: String)
    fun removeConversation(conversationId: String)
    fun hasMessages(conversationId: String): Boolean
    fun deleteMessages(conversationId: String)
    fun isSent(messageId: String): Boolean
}
