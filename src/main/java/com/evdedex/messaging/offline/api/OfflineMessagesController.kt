/*
 * Declares the controls for offline messaging: an enable flag, saving message rows, pending
 * counts, a sync toggle, connection state and sending a welcome message for an account and app.
 */
package com.evdedex.messaging.offline.api

import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.FullMessageRow

interface OfflineMessagesController {
    fun isOfflineEnabled(): Boolean
    fun setOfflineEnabled(isOfflineEnabled: Boolean)
    fun saveMessage(fullMessage: FullMessageRow)
    fun getConversationId(): String?
    fun reset()
    fun getPendingCount(): Int
    fun removeMessage(brandId: String)
    fun hasPendingMessages(): Boolean
    fun isConnected(): Boolean
    fun setSyncEnabled(syncEnabled: Boolean)
    fun isSyncing(): Boolean
    fun sendWelcomeMessage(message: LPWelcomeMessage, accountId: String, appId: String)
}
