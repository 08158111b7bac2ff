package com.evdedex.messaging.cache

import com.evdedex.messaging.model.Conversation

/**
 * Cache of the active conversation. getActiveConversation may return null, so callers must handle
 * having no conversation.
 */
interface ConversationsCacheProvider {

    /**
     * Get current active conversation model.
     *
     * @return conversation
     */
    fun getActiveConversation(): Conversation?

    /**
     * Saves conversation
     *
     * @param conversation Active conversation [com.evdedex.messaging.model.Conversation]
     */
    fun saveConversation(conversation: Conversation)

    /**
     * Clear conversation.
     *
     * @param conversationId current conversationId
     */
    fun clearConversation(conversationId: String)

}
