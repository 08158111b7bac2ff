/*
 * Finds or creates the single offline placeholder conversation for a target and brand, and counts
 * or deletes rows in the conversations table. createConversation first asks the cache for an
 * active conversation, then the table for a stored offline row, and inserts a new row only when
 * both come up empty. Every path through createConversation ends by saving its result to the
 * cache.
 */
package com.evdedex.messaging.offline

import android.content.ContentValues

import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.TTRType
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.cache.ConversationsCacheProvider
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.offline.api.OfflineConversationRepository

/**
 * Queries and updates the offline conversation in the conversations table
 * and keeps the conversations cache in sync.
 */
internal class OfflineConversationRepositoryImpl(
    private val conversationsCacheProvider: ConversationsCacheProvider
): BaseDBRepository("conversations"), OfflineConversationRepository {

    companion object {
        private const val LOG_TAG = "OfflineConversationRepositoryImpl"
    }

    /**
     * Any active conversation from the cache wins, even one whose target or brand differ from the
     * arguments; it is returned as is after being saved to the cache again.
     */
    override fun createConversation(requestId: Long, targetId: String, brandId: String): Conversation {
        var conversation = conversationsCacheProvider.getActiveConversation()
        if (conversation == null) {
            // State is matched as the enum ordinal in string form, the same number the insert
            // below writes to the state column.
            val contextArgs = arrayOf("OFFLINE_CONVERSATION", targetId, brandId, ConversationState.OFFLINE.ordinal.toString())
            val recreationGroup = runCatching {
                store.query(
                    "conversation_id = ? AND target_id = ? AND brand_id = ? AND state = ?",
                    "1",
                    null,
                    contextArgs
                )?.use {
                    if (it.moveToFirst()) Conversation(it) else null
                }
            }.onFailure {
                LPLog.error(LOG_TAG, "Failed to query offline conversation", it)
            }.getOrNull()

            // Conversation was already created
            if (recreationGroup != null) {
                conversation = recreationGroup
            } else {
                conversation = Conversation(targetId, brandId)
                conversation.conversationId = "OFFLINE_CONVERSATION"
                conversation.state = ConversationState.OFFLINE
                conversation.setTtrType(TTRType.NORMAL)
                conversation.requestId = requestId
                conversation.unreadMsgCount = -1
                conversation.startTimestamp = System.currentTimeMillis()

                store.insert(ContentValues().apply {
                    put("brand_id", conversation.brandId)
                    put("target_id", conversation.targetId)
                    put("conversation_id", conversation.conversationId)
                    put("state", conversation.state.ordinal)
                    put("ttr_type", conversation.ttrType.ordinal)
                    put("unread_msg_count", -1)
                    put("start_timestamp", conversation.startTimestamp)
                    put("request_id", conversation.requestId)
                })
            }
        }

        conversationsCacheProvider.saveConversation(conversation)
        return conversation
    }

    override fun getConversationCount(): Int {
        // Counts every row whose id is neither of the two placeholder ids. A null cursor throws at
        // the !! and, like any query error, is caught and reported as -1.
        return try {
            store.query(
                "conversation_id != ? AND conversation_id != ?",
                null,
                null,
                arrayOf("TEMP_CONVERSATION", "OFFLINE_CONVERSATION")
            )!!.use { it.count }
        } catch (ex: Exception) {
            LPLog.error(LOG_TAG, "Error occurred while getting real conversation count", ex)
            -1
        }
    }

    /**
     * Removes the offline placeholder row for that target from the table, then clears the cache
     * entry keyed by the same id.
     */
    override fun deleteConversation(appInstanceId: String) {
        store.delete(
            "conversation_id = ? AND target_id = ?",
            arrayOf(
                "OFFLINE_CONVERSATION",
                appInstanceId
            )
        )

        conversationsCacheProvider.clearConversation(appInstanceId)
        LPLog.debug(LOG_TAG, "Finished removing offline conversation")
    }
}
