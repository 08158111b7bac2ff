package com.evdedex.messaging.offline.api

import com.evdedex.messaging.model.Conversation

/**
 * Offline integration - contains abstract methods of db conversation interactions
 */
interface OfflineConversationRepository {

    /**
     * Returns the new Conversation built from the brand id and both selectors.
     */
    fun createConversation(brandId: Long, conversationSelector: String, convStoreSelector: String): Conversation

    fun getConversationCount(): Int

    fun deleteConversation(conversationId : String)
}
