/*
 * Receives the result of loading one chat row's avatar and hands a loaded bitmap, paired with that
 * row's holder, to a SetAvatarRunnable.
 */
package com.instabug.chat.ui.chats;

import android.graphics.Bitmap;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.threading.PoolProvider;

class AvatarBitmapCallback implements BitmapUtils.OnBitmapReady {
    public final ChatsAdapter.ChatViewHolder holder;

    public AvatarBitmapCallback(ChatsAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        PoolProvider.q(new SetAvatarRunnable(holder, bitmap));
    }

    /**
     * A failed load is ignored, so the avatar keeps whatever image it already shows.
     */
    @Override
    public void onBitmapFailedToLoad() {
    }
}
