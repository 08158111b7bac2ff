package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.TTRType;

/**
 * A conversation of the consumer with a brand, as the conversations table holds it.
 */
public class Conversation {

    public String conversationId;
    public final String targetId;
    public final String brandId;
    public ConversationState state;
    public TTRType ttrType;
    public long requestId;
    public int unreadMsgCount;
    public long startTimestamp;

    public Conversation(String targetId, String brandId) {
        this.targetId = targetId;
        this.brandId = brandId;
    }

    public Conversation(Cursor cursor) {
        conversationId = cursor.getString(cursor.getColumnIndexOrThrow("conversation_id"));
        targetId = cursor.getString(cursor.getColumnIndexOrThrow("target_id"));
        brandId = cursor.getString(cursor.getColumnIndexOrThrow("brand_id"));
        state = ConversationState.values()[cursor.getInt(cursor.getColumnIndexOrThrow("state"))];
        ttrType = TTRType.values()[cursor.getInt(cursor.getColumnIndexOrThrow("ttr_type"))];
        requestId = cursor.getLong(cursor.getColumnIndexOrThrow("request_id"));
        unreadMsgCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread_msg_count"));
        startTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp"));
    }

    public void setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
    }
}
