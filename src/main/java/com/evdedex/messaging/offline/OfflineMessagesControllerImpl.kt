/*
 * Serves the offline messaging interface by handing work to the Messaging instance, the socket
 * manager and Configuration. Most answers come straight from configuration values or from the two
 * volatile flags, which any thread reads and writes without locking. reset sends a
 * new-conversation request with placeholder ids over the socket, and sendWelcomeMessage adds a
 * welcome message marked with the offline message state.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.network.socket.BaseSocketRequest
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.R
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.network.socket.requests.NewConversationRequest
import com.evdedex.messaging.offline.api.OfflineMessagesController

internal class OfflineMessagesControllerImpl(mMessaging: Messaging): OfflineMessagesController {

    /**
     * Written by setSyncEnabled and returned by hasPendingMessages.
     */
    @Volatile var paused = false

    @Volatile var syncing = false

    /**
     * Null until setOfflineEnabled runs; after that, isOfflineEnabled returns this value instead
     * of the configuration.
     */
    @Volatile private var offlineOverride: Boolean? = null

    private val messaging = mMessaging
    private val conversationUtils = ConversationUtils(messaging)

    override fun isOfflineEnabled(): Boolean {
        // Unless set through setOfflineEnabled, this is read from Configuration on every call, so
        // configuration changes take effect immediately.
        return offlineOverride ?: Configuration.getBoolean(R.bool.offlineEnabled)
    }

    override fun setOfflineEnabled(offlineEnabled: Boolean) {
        this.offlineOverride = offlineEnabled
    }

    override fun saveMessage(fullMessageRow: FullMessageRow) {
        val fileMessage = fullMessageRow.fileMessage
        val message = fullMessageRow.message
        // A message without an attached file is resent with -1 as the file id; otherwise the
        // file's id is passed along.
        if (fileMessage == null) {
            messaging.resendMessage(message.eventId, message.dialogId, -1, message.messageType, true)
        } else {
            messaging.resendMessage(message.eventId, message.dialogId, fileMessage.id, message.messageType, true)
        }
    }

    override fun getConversationId(): String {
        return messaging.activeBrandId
    }

    override fun reset() {
        val conversationId = getConversationId()
        // The active brand id is used for both of the first two request arguments.
        val request: BaseSocketRequest = NewConversationRequest(messaging, conversationId, conversationId, "TEMP_CONVERSATION", "TEMP_DIALOG")
        // Request id 0 is added to the pending request ids before the send, so the id is already
        // recorded when the request goes out.
        request.requestId = 0L
        messaging.amsConversations.pendingRequests.ids.add(0L)
        SocketManager.getInstance().send(request)
    }

    override fun getPendingCount(): Int {
        // Returns the configured message count limit, not a count of stored messages.
        return Configuration.getInteger(R.integer.offlineMsgCountLimit)
    }

    override fun removeMessage(msgImpressionId: String) {
        val conversationId = getConversationId()

        messaging.removeMessage(conversationId, msgImpressionId)
    }

    override fun hasPendingMessages(): Boolean {
        return paused
    }

    override fun isConnected(): Boolean {
        return Configuration.getBoolean(R.bool.socketConnected)
    }

    override fun setSyncEnabled(syncEnabled: Boolean) {
        this.paused = syncEnabled
    }

    override fun isSyncing(): Boolean {
        return syncing
    }

    override fun sendWelcomeMessage(
        welcomeMessage: LPWelcomeMessage,
        brandId: String,
        targetId: String
    ) {
        conversationUtils.addWelcomeMessage(
            brandId,
            welcomeMessage,
            targetId,
            MessagingChatMessage.MessageState.OFFLINE,
        )
    }
}
