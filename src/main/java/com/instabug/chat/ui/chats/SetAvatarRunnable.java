/*
 * Places a loaded avatar bitmap into a chat row's image view.
 */
package com.instabug.chat.ui.chats;

import android.graphics.Bitmap;

public final class SetAvatarRunnable implements Runnable {
    public final ChatsAdapter.ChatViewHolder holder;
    public final Bitmap bitmap;

    public SetAvatarRunnable(ChatsAdapter.ChatViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A holder without an avatar view is left untouched.
        if (holder.avatar != null) {
            holder.avatar.setImageBitmap(bitmap);
        }
    }
}
