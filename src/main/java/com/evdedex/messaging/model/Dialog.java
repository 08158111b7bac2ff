package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;

/**
 * A dialog of a conversation, as the dialogs table holds it.
 */
public class Dialog {

    public String dialogId;
    public String conversationId;
    public final String targetId;
    public final String brandId;
    public DialogType dialogType;
    public MultiDialog.ChannelType channelType;
    public DialogState state;
    public TTRType ttrType;
    public long requestId;
    public int unreadMsgCount;
    public long startTimestamp;

    public Dialog(String targetId, String brandId) {
        this.targetId = targetId;
        this.brandId = brandId;
    }

    public Dialog(Cursor cursor) {
        dialogId = cursor.getString(cursor.getColumnIndexOrThrow("dialog_id"));
        conversationId = cursor.getString(cursor.getColumnIndexOrThrow("conversation_id"));
        targetId = cursor.getString(cursor.getColumnIndexOrThrow("target_id"));
        brandId = cursor.getString(cursor.getColumnIndexOrThrow("brand_id"));
        dialogType = DialogType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dialog_type")));
        channelType = MultiDialog.ChannelType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("channel_type")));
        state = DialogState.values()[cursor.getInt(cursor.getColumnIndexOrThrow("state"))];
        ttrType = TTRType.values()[cursor.getInt(cursor.getColumnIndexOrThrow("ttr_type"))];
        requestId = cursor.getLong(cursor.getColumnIndexOrThrow("request_id"));
        unreadMsgCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread_msg_count"));
        startTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp"));
    }

    public void setState(DialogState state) {
        this.state = state;
    }

    public void setTtrType(TTRType ttrType) {
        this.ttrType = ttrType;
    }
}
