/*
 * Receives the bitmap decoded for an ImageLoadRunnable. It does not touch views itself but posts a
 * BitmapDisplayRunnable through PoolProvider.postMainThreadTask, which reaches the fragment
 * through the loader.
 */
package com.instabug.chat.ui.chat;

import android.graphics.Bitmap;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.threading.PoolProvider;

class BitmapReadyCallback implements BitmapUtils.OnBitmapReady {

    public final ImageLoadRunnable imageLoader;

    public BitmapReadyCallback(ImageLoadRunnable imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onBitmapFailedToLoad() {
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        PoolProvider.postMainThreadTask(new BitmapDisplayRunnable(this, bitmap));
    }
}
