/*
 * Starts loading one conversation's avatar image and routes the result to an AvatarBitmapCallback
 * bound to the row's holder, which later puts the image on that row.
 */
package com.instabug.chat.ui.chats;

import android.content.Context;

import com.instabug.chat.model.Conversation;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.BitmapUtils;

public final class LoadAvatarRunnable implements Runnable {
    public final ChatsAdapter adapter;
    public final Conversation conversation;
    public final Context context;
    public final ChatsAdapter.ChatViewHolder holder;

    public LoadAvatarRunnable(ChatsAdapter adapter, Conversation conversation, Context context, ChatsAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Without an avatar URL nothing is requested and the row keeps its current image.
        if (conversation.getAvatarUrl() != null) {
            BitmapUtils.h(context, conversation.getAvatarUrl(), AssetEntity.AssetType.IMAGE, new AvatarBitmapCallback(holder));
        }
    }
}
